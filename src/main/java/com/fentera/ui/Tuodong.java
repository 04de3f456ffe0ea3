/*
 * Tracks a horizontal paged drag. onDown, onMove and onUP record the pointer, and run, called once
 * per frame, moves offset x toward the finger while pressed and then snaps it to the nearest page
 * position in jiedian with a short bounce. init must come first, because it builds jiedian from
 * the widths and spacing.
 */
package com.fentera.ui;

import com.fentera.GameEngine.GameConfig;

public class Tuodong {
	int speed = 55;//按住拖动时跟随的速度
	int speed2 = 10;
	int x;//图距离屏幕边的距离
	int downX;//第一次按下的点的下标
	int moveX;//移动后的点下标
	int downX_oge;//最初按下的点
	int page;//当前页
	int gotopage;//要去目地的页
	int movefast = 10;//判断是否快速滑动的时间
	boolean anxia = false;//是否按下
	int guanxing = 0;//惯性回弹效果的剩余步数
	int jiange;//图片之间的间隔
	int[] width;//图片的宽
	int[] jiedian;//页的坐标
	boolean youxiao = false;//为了处理误事件
	public boolean effect;
	int mimiPage = 0;//能到的最小页
	int getpage(){
		return page;
	}
	void init(int jiange,int[] width) {
		this.jiange = jiange;
		this.width = width;
		x = 0;
		downX = -1;
		moveX = -1;
		gotopage = -1;
		downX_oge = -1;
		movefast = 10;
		guanxing = 0;
		anxia = false;
		youxiao = false;
		// Page offsets go negative: widths {100,100,100} with jiange 20 give jiedian
		// {0,-120,-240}. With no widths, jiedian is empty and run skips snapping.
		if(width!=null&&width.length!=0){
			jiedian = new int[width.length];
			jiedian[0] = 0;
			for (int i =1; i < jiedian.length; i++) {
				jiedian[i] = jiedian[i-1]- jiange - width[i -1];
			}
			speed = (int)(65*GameConfig.f_zoom);
		}else{
			speed = 9999;
			jiedian = new int[0];
		}
	}
	boolean isyouxiao(){
	return youxiao;
	}
	void onDown(int X){
		anxia = true;
		downX = X;
		moveX = X;
		// run counts this down, so a release while it is still above 0 counts as a flick.
		movefast = 8;
		downX_oge = X;
		gotopage = -1;
		youxiao = true;
	}
	void onMove(int X){
		if(!anxia) {
			effect = false;
		}else{
			moveX = X;
			if(Math.abs(downX_oge - X )>(35*GameConfig.f_zoom)){
				youxiao = false;//为了处理误事件
				effect = false;
			}
			effect = true;
		}
	}
	void onUP(int X){
		if(!anxia){
			effect = false;
		}else{
			speed2 =(int)( 10*GameConfig.f_zoom);
			guanxing =0;
			anxia = false;
			downX = -1;
			moveX = -1;
			// A flick needs a release within 8 run calls of the press and more than 50*f_zoom of
			// travel. Dragging left goes one page past the nearest page and dragging right one
			// page back, kept inside jiedian.
			if(movefast>0&& Math.abs(downX_oge - X)>50*GameConfig.f_zoom ){
				gotopage = zhaozuijin();
				System.out.println("gotopage--"+gotopage);
				if(downX_oge>X){
					if(gotopage < jiedian.length-1)gotopage++;
				}else {
					if(gotopage > 0)gotopage--;
				}
			}
			if(gotopage!=-1)page = gotopage;
			else page = zhaozuijin();

			effect = false;
		}
	}
	void run(){
		if(movefast>-1) movefast--;
		if(anxia){
			if(downX>moveX){
				// While pressed, x chases the finger by at most speed per frame, and downX moves
				// along with it.
				int jian = Math.min(speed, downX - moveX);
				x -= jian;
				downX -= jian;
			}else if(downX<moveX){
				int jia = Math.min(speed, moveX - downX);
				x += jia;
				downX += jia;
			}
		}else{
			if(guanxing!=0){
				// The six bounce steps sum to zero, so the bounce ends on the page position.
				// guanxing 6 applies them in order and -6 applies them negated.
				int[] guan = new int[6];
				guan[0] = -5;
				guan[1] = -3;
				guan[2] = -1;
				guan[3] = 2;
				guan[4] = 3;
				guan[5] = 4;
				if(guanxing >0) {
					x += guan[6-guanxing];
					guanxing--;
				}else{
					x -= guan[guanxing + 6];
					guanxing++;
				}
			}else if(jiedian.length>0){
				 int page = (gotopage>-1)?gotopage:zhaozuijin() ;
				 int tox = jiedian[page];
				 if(x > tox ){
					 // Each step is min(speed2, 50*f_zoom), and speed2 grows by 12*f_zoom per
					 // frame. With f_zoom 1 the steps go 10, 22, 34, 46, 50, so only a snap longer
					 // than 112 reaches a speed2 above 50 and bounces.
					 int x_jia = Math.min(speed2, (int)(50*GameConfig.f_zoom));
					 x_jia = Math.min(x_jia, x - tox);
					 x -= x_jia;
					 if(x == tox && speed2> (50) && guanxing==0){
						 guanxing =  6;
					 }
				 }else if(x < tox ){
					 int x_jia = Math.min(speed2, (int)(50*GameConfig.f_zoom));
					 x_jia = Math.min(x_jia, tox - x);
					 x += x_jia;

					 if(x == tox && speed2>(50) && guanxing==0){
						 guanxing = -6;
					 }
				 }else{
					 gotopage = -1;
				 }
				 if(speed2<80*GameConfig.f_zoom) speed2 += 12*GameConfig.f_zoom;
			}
		}
	}

	int zhaozuijin(){//找到最近的点返回下标
		int min = 9999;
		int tag = 0;
		for (int i = 0; i < jiedian.length; i++) {
			if(Math.abs(jiedian[i] - x) < min ){
				min = Math.abs(jiedian[i] - x);
				tag = i;
			}
		}
		// If every distance is 9999 or more, index 0 is kept. The result is then raised to
		// mimiPage.
		if(tag < mimiPage){
			tag = mimiPage;
		}
		return tag;
	}
}
