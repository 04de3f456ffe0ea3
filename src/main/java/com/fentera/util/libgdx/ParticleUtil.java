/*
 * Keeps a pool of particle effects for each key, built the first time getParticleFromPool asks for
 * that key, using ResourceManager's effect as the template. Newly created effects are scaled by
 * GameConfig.f_zoom. Callers then advance them with update and draw them with draw, which uses
 * DrawUtil's shared batch and can outline the collision area. getCollisionRect, scaleEffect and
 * setRotate act on the emitters of one effect, and unload drops the pool for a key.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.fentera.GameEngine.GameConfig;

import java.util.HashMap;

public class ParticleUtil {
	private final static HashMap<String, ParticleEffectPool> particlePools = new HashMap<String, ParticleEffectPool>();

	private final static HashMap<String, Integer> couters = new HashMap<String, Integer>();

	public static void addParticleToPool(final String key, final ParticleEffect particleEffect) {
		// The pool starts with capacity 1 and keeps at most 10 freed effects; more can be
		// obtained, but effects freed past that limit are not kept.
		final ParticleEffectPool particleEffectPool = new ParticleEffectPool(particleEffect, 1, 10);
		particlePools.put(key, particleEffectPool);
	}

	public static void draw(final ParticleEffect particleEffect) {
		particleEffect.draw(DrawUtil.batch);
		
		// Debug outline in green, drawn only when the effect has an emitter named "box".
		if(GameConfig.SHOW_PARTICAL_BOUNDING){
			Rectangle collisionRect = getCollisionRect(particleEffect);
			if(collisionRect != null){
				DrawUtil.drawRect(collisionRect.x, collisionRect.y, collisionRect.width, collisionRect.height, Color.GREEN, ShapeRenderer.ShapeType.Line);
			}
		}
		
	}

	// The collision area is the bounding box of the emitter named "box"
	public static Rectangle getCollisionRect(ParticleEffect particleEffect) {
		BoundingBox box = null;
		Array<ParticleEmitter> emitters = particleEffect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			if (emitter.getName().equals("box")) {
				box = emitter.getBoundingBox();
				break;
			}
		}
		if(box == null){
			return null;
		}
		// Converts min and max corners to x, y, width, height: min 5,10 and max 25,40 give a 20 by
		// 30 rectangle at 5,10.
		return new Rectangle(box.min.x, box.min.y, box.max.x - box.min.x, box.max.y - box.min.y);
	}

	public static ParticleEffect getParticleFromPool(final String key) {
		// First request for a key: ResourceManager's effect becomes the template the pool copies.
		if (particlePools.get(key) == null) {
			ParticleEffect particel = ResourceManager.getParticle(key);
			addParticleToPool(key, particel);
		}
		final ParticleEffectPool pool = particlePools.get(key);
		// Must be read before obtain, which would otherwise take a free effect out of the pool and
		// change the count.
		final boolean created = pool.getFree() == 0;
		final ParticleEffectPool.PooledEffect particle = pool.obtain();
		// Scaling multiplies the emitter's current values. For example, f_zoom 1.5 turns a scale
		// range of 10..20 into 15..30. Only newly created effects are scaled; freed ones keep theirs.
		if (created)
			scaleEffect(particle, GameConfig.f_zoom);
		return particle;
	}

	public static void removePool(String key) {
	}

	/**
	 * Values are multiplied in place, so scaling the same effect twice applies the factor twice; X
	 * and Y offsets have only their low range scaled.
	 */
	public static void scaleEffect(ParticleEffect particleEffect, float scale) {
		Array<ParticleEmitter> emitters = particleEffect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			emitter.getXScale().setHigh(emitter.getXScale().getHighMin() * scale, emitter.getXScale().getHighMax() * scale);
			emitter.getXScale().setLow(emitter.getXScale().getLowMin() * scale, emitter.getXScale().getLowMax() * scale);
			emitter.getVelocity().setHigh(emitter.getVelocity().getHighMin() * scale, emitter.getVelocity().getHighMax() * scale);
			emitter.getVelocity().setLow(emitter.getVelocity().getLowMin() * scale, emitter.getVelocity().getLowMax() * scale);

			emitter.getGravity().setHigh(emitter.getGravity().getHighMin() * scale, emitter.getGravity().getHighMax() * scale);
			emitter.getGravity().setLow(emitter.getGravity().getLowMin() * scale, emitter.getGravity().getLowMax() * scale);
			emitter.getWind().setHigh(emitter.getWind().getHighMin() * scale, emitter.getWind().getHighMax() * scale);
			emitter.getWind().setLow(emitter.getWind().getLowMin() * scale, emitter.getWind().getLowMax() * scale);

			emitter.getSpawnWidth().setHigh(emitter.getSpawnWidth().getHighMin() * scale, emitter.getSpawnWidth().getHighMax() * scale);
			emitter.getSpawnWidth().setLow(emitter.getSpawnWidth().getLowMin() * scale, emitter.getSpawnWidth().getLowMax() * scale);

			emitter.getSpawnHeight().setHigh(emitter.getSpawnHeight().getHighMin() * scale, emitter.getSpawnHeight().getHighMax() * scale);
			emitter.getSpawnHeight().setLow(emitter.getSpawnHeight().getLowMin() * scale, emitter.getSpawnHeight().getLowMax() * scale);

			emitter.getXOffsetValue().setLow(emitter.getXOffsetValue().getLowMin() * scale, emitter.getXOffsetValue().getLowMax() * scale);
			emitter.getYOffsetValue().setLow(emitter.getYOffsetValue().getLowMin() * scale, emitter.getYOffsetValue().getLowMax() * scale);
		}

	}

	/**
	 * For each emitter, angle and rotation are turned on and their high value is set, with the
	 * angle given -r and the rotation r.
	 */
	public static void setRotate(ParticleEffect particleEffect, float r) {
		Array<ParticleEmitter> emitters = particleEffect.getEmitters();
		for (ParticleEmitter emitter : emitters) {
			emitter.getAngle().setActive(true);
			emitter.getAngle().setHigh(-r);
			emitter.getRotation().setActive(true);
			emitter.getRotation().setHigh(r);
		}
	}

	public static void unload(final String key) {
		// Removing the pool means the next getParticleFromPool for this key builds it again from
		// ResourceManager; clear drops the effects the pool holds free.
		final ParticleEffectPool pool = particlePools.remove(key);
		if (pool != null)
			pool.clear();
	}

	public static void update(final ParticleEffect particleEffect) {
		// Advances the effect by the duration of the last frame, taken from Gdx.graphics.
		particleEffect.update(Gdx.graphics.getDeltaTime());
	}
}
