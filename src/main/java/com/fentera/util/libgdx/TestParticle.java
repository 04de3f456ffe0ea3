/*
 * Runs as a standalone libGDX application showing a pooled particle effect. create loads a
 * template effect from particle/particle.p, scales it by GameConfig.f_zoom through scaleEffect and
 * builds a pool from it. While the screen is touched, render keeps at most one pooled effect
 * following the finger, draws it with the frame delta and drops it from the list once complete.
 * The list size and FPS are printed near the top left.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fentera.GameEngine.GameConfig;

import java.util.ArrayList;

public class TestParticle implements ApplicationListener {

	SpriteBatch batch;
	ParticleEffect particle;
	ParticleEffectPool particlepool;
	ArrayList<ParticleEffect> particlelist;
	BitmapFont bf;
	/**
	 * Last effect taken from the pool; dispose releases it if one was ever taken.
	 */
	ParticleEffect tem;

	@Override
	public void create() {
		batch = new SpriteBatch();
		bf = new BitmapFont();
		particle = new ParticleEffect();// 实例化特效器（只是实例化一个模板，并不能用这个来渲染多个粒子）
		particle.load(Gdx.files.internal("particle/particle.p"), Gdx.files.internal("particle/")); // 模板载入数据
		scaleEffect(particle, GameConfig.f_zoom);

		// The pool creates each effect as a copy of the template, so the scaling already applied
		// to particle carries over.
		particlepool = new ParticleEffectPool(particle, 5, 10); // 缓冲池初始化，5为初始容量，10表示最多存放10个对象
		particlelist = new ArrayList<ParticleEffect>();

	}

	@Override
	public void dispose() {
		batch.dispose();
		bf.dispose();
		particle.dispose();
		if (tem != null) {
			tem.dispose();
		}
		particlepool.clear();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Set after glClear, so this color only takes effect on the next frame's clear.
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);

		batch.begin();
		bf.draw(batch, particlelist.size() + ",FPS:" + Gdx.graphics.getFramesPerSecond(), 0, Gdx.graphics.getHeight() - 20);
		batch.end();

		if (Gdx.input.isTouched())
			particle.setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
		// Touch y counts from the top and drawing y from the bottom, so with a height of 480 a
		// touch at y 100 places the effect at 380.
		if (Gdx.input.isTouched()) {
			// Only one effect lives at a time; a fresh one is obtained only after the previous one
			// completed and left the list.
			if (particlelist.size() == 0) {
				tem = particlepool.obtain();// 粒子池中获得粒子元素
				tem.setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());// 根据触摸位置来设置粒子特效所在位置
				particlelist.add(tem);

			} else {
				particlelist.get(0).setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
			}
		}

		batch.begin();
		for (int i = 0; i < particlelist.size(); i++) {
			particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
		}
		batch.end();
		for (int i = 0; i < particlelist.size(); i++) {
			// An effect leaves the list once all its emitters have finished, which lets the next
			// touch obtain a new one.
			if (particlelist.get(i).isComplete()) {
				particlelist.remove(i);
			}
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	/**
	 * Multiplies both ends of each range by factor, e.g. 2 turns a velocity high range of 10 to 20
	 * into 20 to 40; the x and y offsets have only their low range scaled.
	 */
	public void scaleEffect(ParticleEffect effect, float factor) {
		for (ParticleEmitter emitter : effect.getEmitters()) {
			emitter.getXScale().setHigh(emitter.getXScale().getHighMin() * factor, emitter.getXScale().getHighMax() * factor);
			emitter.getXScale().setLow(emitter.getXScale().getLowMin() * factor, emitter.getXScale().getLowMax() * factor);
			emitter.getVelocity().setHigh(emitter.getVelocity().getHighMin() * factor, emitter.getVelocity().getHighMax() * factor);
			emitter.getVelocity().setLow(emitter.getVelocity().getLowMin() * factor, emitter.getVelocity().getLowMax() * factor);
			emitter.getGravity().setHigh(emitter.getGravity().getHighMin() * factor, emitter.getGravity().getHighMax() * factor);
			emitter.getGravity().setLow(emitter.getGravity().getLowMin() * factor, emitter.getGravity().getLowMax() * factor);
			emitter.getWind().setHigh(emitter.getWind().getHighMin() * factor, emitter.getWind().getHighMax() * factor);
			emitter.getWind().setLow(emitter.getWind().getLowMin() * factor, emitter.getWind().getLowMax() * factor);
			emitter.getSpawnWidth().setHigh(emitter.getSpawnWidth().getHighMin() * factor, emitter.getSpawnWidth().getHighMax() * factor);
			emitter.getSpawnWidth().setLow(emitter.getSpawnWidth().getLowMin() * factor, emitter.getSpawnWidth().getLowMax() * factor);
			emitter.getSpawnHeight().setHigh(emitter.getSpawnHeight().getHighMin() * factor, emitter.getSpawnHeight().getHighMax() * factor);
			emitter.getSpawnHeight().setLow(emitter.getSpawnHeight().getLowMin() * factor, emitter.getSpawnHeight().getLowMax() * factor);
			emitter.getXOffsetValue().setLow(emitter.getXOffsetValue().getLowMin() * factor, emitter.getXOffsetValue().getLowMax() * factor);
			emitter.getYOffsetValue().setLow(emitter.getYOffsetValue().getLowMin() * factor, emitter.getYOffsetValue().getLowMax() * factor);
		}
	}

}
