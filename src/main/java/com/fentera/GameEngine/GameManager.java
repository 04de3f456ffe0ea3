/*
 * Keeps a static stack of Module objects in `modules`, where each module's i_curID equals its list
 * index, and drives them once per frame from run(): optional responseHandler, then logic(), then
 * Paint(), then overlays. Callers never switch modules directly: ChangeModule, popUpModule and
 * forbidModule queue requests in operationModules, and logic() applies them through
 * changeMoudelogic. ResetToRunModule instead starts the B_reset state machine, which releases
 * every module, loads the target over several frames and then pushes it. Input and gesture events
 * go only to the top module, or the waiting overlay, and are dropped while a switch or reset is
 * pending. init() must run first, because `modules` is only created there.
 */
package com.fentera.GameEngine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.fentera.SocoMain;
import com.fentera.key.SocoKeyEvent;
import com.fentera.util.lang.LangUtil;
import com.fentera.util.lang.NetConfig;
import com.fentera.util.libgdx.AudioUtil;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *GameManager类<br>
 * 管理所有Module类对象
 */
public class GameManager {
	/**
	 * Current reset phase, one of the reset_* values; only reset_over (0) lets
	 * getCurrentModuleWithOutWaiting return a module and lets logic run modules.
	 */
	static byte B_reset;
	public static final byte KEYLOCK = 0;
	public static final byte KEYUNLOCK = 1;
	/**
	 * The top module that receives input is STATE_MAINACTIVE; lower modules are STATE_ACTIVE and
	 * are still painted; logic skips running STATE_STOP modules.
	 */
	static final byte STATE_ACTIVE = 1;
	static final byte STATE_WAIT = 2;
	static final byte STATE_STOP = 3;
	
	static final byte STATE_CLOSE = 4;
	/**
	 * logic advances B_reset from begin to beginover, then to loading, then loadingover, then
	 * over; reset_loading lasts only for the single reset() call that finishes the switch.
	 */
	public static final byte reset_over = 0;
	public static final byte reset_begin = 1;
	public static final byte reset_beginover = 2;
	public static final byte reset_loading = 3;
	public static final byte reset_loadingover = 4;
	/**
	 * Steps of reset(): 0 releases all modules and queues assets, 1 polls ResourceManager each
	 * frame, 2 pushes the target modules.
	 */
	public static final int reset_setp_init = 0;
	public static final int reset_setp_load = 1;
	public static final int reset_setp_end = 2;

	// 所有已加载的模块
	public static ArrayList<Module> modules;
	// 游戏单例(Singleton)
	public static GameManager iGameManager;
	/**
	 * Loading screen that runs and paints while B_reset is not reset_over; the first
	 * ResetToRunModule call takes it from SocoMain.gameLoading.
	 */
	public static Loading loadingMoudule;
	
	/**模块状态(主激活)*/
	static final byte STATE_MAINACTIVE = 0;
	/**模块类型(运行)*/
	static final byte MODULETYPE_RUN = 0;
	/**模块类型(停止)*/
	static final byte MODULETYPE_STOP = 1;
	/**是否游戏开始*/
	static boolean b_GameStart = true;
	/**是否游戏暂停*/
	public static boolean b_GamePause = false;
	/**当前模块ID*/
	private static int i_currentModuleID = -1;
	/**操作模块列表*/
	private static ArrayList<Module> operationModules = new ArrayList<Module>();
 	/**是否能按键*/
	private static boolean b_canKeyDown = true;
	/**是否触摸*/
	private static boolean b_canTouchKeyDown = true;
	/**是否游戏结束*/
	private static boolean b_GameOver = false;
	/**是否显示对话框*/
	private static boolean b_showdialog = false;

	/**
	 * Keeps repeated init calls from recreating the module list.
	 */
	boolean b_first =true;
	/** 核心线程对象 */
	public static Thread thread;
	/**等待主件*/
	public static Module waiting; //等待
	/**
	 * A module requested through ChangeModule during a reset; it is pushed right after tempModule
	 * when the reset ends, and a later request overwrites it.
	 */
	private static Module _pauseModule;
	
	/**
	 * Target of ResetToRunModule, read by reset(); the queue loop in logic also writes it, but
	 * ChangeModule does not queue anything during a reset.
	 */
	private static Module tempModule;
	public static boolean ispause=false;
	public static long lThreadTime = 0;
	/** 按键集合 */
	private static HashMap<Integer,Byte>  keyState = new HashMap<Integer ,Byte>();
	
	public static Runnable responseHandler;

	Object object;
	private int B_anti;
	private boolean ForbidMode;
	private static boolean b_Anti = true;
	private Module jiaoxue;
	
	
	int i_angle = 0;
	private int i_alpha = 0;
	
	public static boolean b_Logo = false;

	/**
	 * Off-screen snapshot of the modules beneath a MODULETYPE_STOP top module; it is created once
	 * at RW×RH and reused.
	 */
	public FrameBuffer frameBuffer;
	
	public int reset_setp = 0;
	
	public GameManager(){
	}
	
	/**
	 * 初始化游戏
	 */
	public void init(){
		 currenttime = System.currentTimeMillis();
		if (b_first) {
			initialize();
		}
		iGameManager=this;
	}
	
	private void initialize(){
		
		object = new Object();
		modules = new ArrayList<Module>();
		b_first =false;

		// Scale from the design size to the screen size, e.g. SW 1280 and OSW 640 give 2.0; f_zoom
		// and f_zoom2 take only the horizontal factor.
		GameConfig.f_zoomx = (float)GameConfig.SW / GameConfig.OSW;
		GameConfig.f_zoomy = (float)GameConfig.SH / GameConfig.OSH;
		GameConfig.f_zoom = GameConfig.f_zoomx;
		GameConfig.f_zoom2 = GameConfig.f_zoom;
		LangUtil.init();
		FontUtil.init(NetConfig.lang);
	}
	
	/**
	 * Always reports the event as consumed, even when no module receives it.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev != null){
			Module module = getCurrentModule();
			if(module != null){
				 module.onTouchEvent(ev);
			}
		}
		return true;
	}
	
	/**
	 * 每帧执行逻辑和绘制,并按FPS限制帧率
	 */
	public void run(){
		// While paused or over, the frame does nothing and does not sleep.
		if (!b_GameOver && !b_GamePause) {
			lThreadTime = System.currentTimeMillis();
			try {
					// Draw order puts the tutorial module and then the waiting overlay on top of
					// the regular modules.
					if (GameManager.responseHandler != null) {
						GameManager.responseHandler.run();
					}
					logic();
					Paint();

					if(jiaoxue != null){
						jiaoxue.paint();
					}

					if(waiting != null && waiting.isWaiting()){
						waiting.run();
						waiting.paint();
					}
					
			} catch(Exception e){
				try{
					e.printStackTrace();
				}catch(Exception e1){
				}
			}
			// Frame pacing uses integer division: at FPS 30 the budget is 33 ms, so a 20 ms frame
			// sleeps 13 ms.
			long myTime = System.currentTimeMillis() - lThreadTime;
			if (myTime < 1000/GameConfig.FPS) {
				try {
					Thread.sleep(1000/GameConfig.FPS - myTime);
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	// **********************************************************************************
	long currenttime;
	
	public Module getCurrentModuleWithOutWaiting(){
		Module module = null;

		// Returns null whenever a gate is closed: game not started, over, touch disabled, reset in
		// progress, or switches pending.
		if(b_GameStart && !b_GameOver &&
				b_canTouchKeyDown && B_reset == 0 &&
				operationModules.size() == 0){
			
			if( i_currentModuleID != -1 && !modules.isEmpty() && modules.size() > 0){
				try{
					module = modules.get(i_currentModuleID);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return module;
 	}
	
	/**
	 * An active waiting overlay takes input ahead of the module stack.
	 */
	public Module getCurrentModule(){
		if(waiting != null && waiting.isWaiting()){
			return waiting;
		}
		return getCurrentModuleWithOutWaiting();
	}

	/**
	 * 按键
	 */
	public boolean onKeyDown (int keycode, SocoKeyEvent event) {
		boolean bresult = true;
		
		if(b_GameStart && !b_GameOver && b_canKeyDown &&
				operationModules.size() == 0 && !islock(keycode)){
			// Returns false only when the gates are open but the game is paused or a dialog is
			// shown; ignored keys otherwise still return true.
			if(!b_GamePause && !b_GameOver && !b_showdialog){
				// Because && binds tighter than ||, this reads as (no current module and no reset)
				// or empty list.
				if( i_currentModuleID == -1 && B_reset == 0 || modules.size() <= 0 ){
					return bresult; 
				}
				modules.get(i_currentModuleID).onKeyDown(keycode, event);
			}else{
				return false; 
			}
		}
		return bresult;
	}
	
	/**
	 * 按键
	 */
	public boolean onKeyUp (int keycode, SocoKeyEvent event) {
		boolean bresult = true;
	
		if(b_GameStart && !b_GameOver && b_canKeyDown && operationModules.size() == 0 && !islock(keycode)){
			if( i_currentModuleID == -1 && B_reset == 0 || modules.size() <= 0 ){
				return bresult; 
			}
			modules.get(i_currentModuleID).onKeyUp(keycode, event);
		}
		return bresult;
	}


	/**
	 * 停止游戏时的方法。
	 */
	public void pause () {
		ispause=true;
		AudioUtil.PauseMusic();
		Module module = getCurrentModule();
		if(module != null){
			module.pause();
		}
	}

	/**
	 * 重启游戏时的方法
	 */
	public void resume () {

		// Clears ForbidMode on SocoMain's manager, so Paint draws the lower modules live instead
		// of from the snapshot until the next switch.
		SocoMain.getInstance().gm.refreshForbidMode();
	}
	
	public static void ReleaseLockKey(){
		keyState.clear();
	}
	
	/**
	 * KEYLOCK adds the key and KEYUNLOCK removes it; locking an already locked key or passing any
	 * other handle value changes nothing.
	 */
	public static void LockKeyDown(int key,int handle){
		if(handle == GameManager.KEYLOCK){
			if(!keyState.containsKey(key)){
				keyState.put(key, (byte)handle);
			}
		}else if(handle == GameManager.KEYUNLOCK){
			if(!keyState.isEmpty() && keyState.containsKey(key)){
				keyState.remove(key);
			}
		}
	}

	/**
	 * 按键是否被锁
	 * @param param 键值
	 * @return 是否被锁
	 */
	private boolean islock(int param){
		if(!keyState.isEmpty()){
			if(keyState.containsKey(param)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean pan (float x, float y, float deltaX, float deltaY) {
		Module module = getCurrentModule();
		if( module != null ){
			return module.pan(x, y, deltaX, deltaY);
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean touchDown (float x, float y, int pointer,
			int button) {
		Module module = getCurrentModule();
		if( module != null ){
			return module.touchDown(x, y, pointer, button); 
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean tap (float x, float y, int count ,int button ) {
		Module module = getCurrentModule();
		if( module != null ){
			return module.tap(x, y, count, button);
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean zoom ( float originalDistance , float currentDistank) {
		Module module = getCurrentModule();
		if( module != null ){
			return module.zoom( originalDistance ,currentDistank );
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean longPress ( float x,float y) {
		Module module = getCurrentModule();
		if( module != null ){
			return module.longPress(x,y);
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean panStop(float x, float y, int pointer, int button){
		Module module = getCurrentModule();
		if( module != null ){
			return module.panStop(x, y, pointer, button);
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean fling ( float velocityX, float velocityY, int button) {
		Module module = getCurrentModule();
		if( module != null ){
			return  module.fling(velocityX, velocityY, button);
		}
		return false;
	}

	/**
	 * 将手势事件转发给当前模块
	 */
	public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
		Module module = getCurrentModule();
		if( module != null ){
			return  module.pinch(initialFirstPointer, initialSecondPointer, firstPointer, secondPointer);
		}
		return false;
	}

	/**
	 * 逻辑
	 */
	public void logic () {

		if(modules.size() > 9){
			System.out.println("modules.size()="+modules.size());
			new Exception("\u5f53\u524d\u5b58\u5728\u591a\u4e2amodule,\u8bf7\u68c0\u67e5\u903b\u8f91\u662f\u5426\u6b63\u786e");
		}
		// `hand` comes from the current top's teachState on the request: 2 turns the request into
		// a pop, and 1 on a null request drops it without popping.
		if(operationModules.size() != 0){
			int size = operationModules.size();
			for(int i = 0 ; i < size ; i++){
				tempModule = operationModules.get(i);
				
				Module currentModule = null;
				
				if(i_currentModuleID != -1 &&
						!modules.isEmpty() &&
						modules.size() > 0 ){
					
					try{
						currentModule = modules.get(i_currentModuleID);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				int hand = 0;
				if(currentModule != null){
					hand = currentModule.teachState(tempModule);
				}
				
				if(hand == 1 && tempModule == null){
					operationModules.remove(tempModule);
					size = operationModules.size();
				}else{
					
					if(hand == 2){
						changeMoudelogic(null);
					} else {
						changeMoudelogic(tempModule);
					}
					operationModules.remove(tempModule);
					size = operationModules.size();
					if(tempModule == null){
						i--;
					}
				}
			}

		}

		/**
		 * 加载LOAD资源
		 */
		if(B_reset == reset_begin){
			if(loadingMoudule != null){
				if(loadingMoudule.getLoadingState() == 2){
					B_reset = reset_beginover;
				}
			}else{
				B_reset = reset_beginover;
			}
		}else if(B_reset == reset_beginover){
			// Once reset() reaches its last step, this same call to reset() pushes the modules and
			// moves B_reset to reset_loadingover.
			if(reset_setp == reset_setp_end){
				B_reset = reset_loading;
			}
			reset();
		}else if(B_reset == reset_loadingover){
			// Waits for loading state 4 and for the game to be unpaused, then re-enables keys,
			// releases the loading screen and resumes normal running.
			if(loadingMoudule != null){
				if(loadingMoudule.getLoadingState() == 4){
					if(!b_GamePause){
						setCanKeyDown(true); // 开启键盘;
						if(loadingMoudule != null){
							loadingMoudule.release();
						}
						B_reset = reset_over;
					}
				}
			}else{
				if(!b_GamePause){
					setCanKeyDown(true); // 开启键盘;
					if(loadingMoudule != null){
						loadingMoudule.release();
					}
					B_reset = reset_over;
				}
			}
		}
		/**
		 *体系模块和模块运行
		 */
		if(B_reset == reset_over){
			// If the top is MODULETYPE_STOP, only the top runs; otherwise every module from the
			// highest STOP module up to the top runs, skipping STATE_STOP ones. Types [RUN, STOP,
			// RUN, RUN] give index 1, so modules 1 to 3 run; with no STOP module, all run.
			if(i_currentModuleID != -1 &&
					!modules.isEmpty() ){
				if(modules.get(i_currentModuleID).getType() != MODULETYPE_STOP){
					int size = modules.size();
					int index =0;
					for(int i=size-1;i>-1;i--){
						Module module = modules.get(i);
						if(module.getType()==MODULETYPE_STOP){
							index = i ;
							break;
						}
					}
					for(int i=index;i<size;i++){
							Module module =  modules.get(i);
							if(module.getState() == STATE_STOP){
							}else{
								 module.run();
							}
					}
				}else{
					modules.get(i_currentModuleID).run();
				}
			}
		}
		
		if(B_reset != reset_over){
			if(loadingMoudule != null){
				loadingMoudule.run();
			}
		}

	}

	public Module getJiaoxue() {
		return jiaoxue;
	}

	public void setJiaoxue(Module jiaoxue) {
		this.jiaoxue = jiaoxue;
	}

	/** 要使用这个方法完成场景/模块的切换 */
	public static void ChangeModule(Module module){
		if(B_reset == GameManager.reset_over)
			
			operationModules.add(module);
		else{
			_pauseModule= module;
		}

	}
	
	public static void Clear(){
		modules.clear();
	}
	
	/**
	 * Moves an existing module to the top by unlinking it from its i_preID/i_nextID neighbours and
	 * chaining it after the current module; the list order itself is unchanged.
	 */
	public static void ChangeToModule(int modleID){
		
		
		if(modleID != i_currentModuleID){
			
			modules.get(i_currentModuleID).setState(STATE_ACTIVE);
			modules.get(i_currentModuleID).i_nextID = modules.get(modleID).i_curID;
			modules.get(modleID).setState(STATE_MAINACTIVE);
			if(modules.get(modleID).i_preID != -1){
				modules.get(modules.get(modleID).i_preID).i_nextID = modules.get(modleID).i_nextID;
			}
			if(modules.get(modleID).i_nextID != -1){
				modules.get(modules.get(modleID).i_nextID).i_preID = modules.get(modleID).i_preID;	
			}
			
			modules.get(modleID).i_preID = i_currentModuleID;
			modules.get(modleID).i_nextID = -1;
			i_currentModuleID = modules.get(modleID).i_curID;
			
		}		

	}

	/**
	 * A non-null module is pushed as the new top; null pops the current top.
	 */
	private void changeMoudelogic(Module module){


		if(module!=null){

			module.setState(STATE_MAINACTIVE);
			if(module.getType() != MODULETYPE_STOP) {
				module.setType(MODULETYPE_RUN);
			}
			// Asset loading blocks here, spinning on ResourceManager.update, whereas reset() polls
			// it once per frame.
			if (!module.isLoadAsset()) {
				module.loadAssetManager();
				module.setLoadAsset(true);
				while(!ResourceManager.update()){
				}
			}
			if(!module.isInitialized()){
				module.initialize();
				module.setInitialized(true);
			}
			// `next` ends at modules.size(), so the new id equals its index after add; e.g. with 3
			// modules the new one gets id 3. The previous main-active module is demoted and
			// becomes its i_preID.
			if(!modules.isEmpty()){
				int current = i_currentModuleID;
				int next = 0;
				int moduel_Size = modules.size();
				for(int j=0;j<moduel_Size;j++){
					Module conter = modules.get(j);
					if(conter.getState() == STATE_MAINACTIVE){
						conter.setState(STATE_ACTIVE);
						module.i_preID = conter.i_curID;
					}
					next++;
				}
				module.i_curID = next;
				modules.get(current).i_nextID =module.i_curID ;
			}else{
				module.i_curID = 0;
				module.i_preID = -1;
				module.i_nextID = -1;
			}
			i_currentModuleID = module.i_curID;
			modules.add(module);

		}else{
			// On pop, the predecessor becomes main-active, and the top is released and removed.
			int tempid = i_currentModuleID;
			
			if(i_currentModuleID != -1 ){
				if(modules.get(i_currentModuleID).i_preID != -1){
					modules.get(modules.get(i_currentModuleID).i_preID).i_nextID = -1;
					modules.get(modules.get(i_currentModuleID).i_preID).setState(STATE_MAINACTIVE);
				}
			}
			
			
			if(i_currentModuleID != -1){
				modules.get(i_currentModuleID).release();
				modules.remove(i_currentModuleID);
				// onreStart runs on the new top module whenever any module remains.
				if(modules.size()>0){
					modules.get(modules.size()-1).onreStart();
				}
			}
			// Removal shifts later entries down by one, so every id above the removed one is
			// decremented to keep ids equal to indices; removing id 1 from ids 0, 1, 2 turns 2
			// into 1.
			if(modules.size() != 0){
				int size = modules.size();
				for(int k = 0;k<size;k++){
					if(modules.get(k).i_curID > tempid){
						modules.get(k).i_curID -= 1;
					}
					if(modules.get(k).i_preID > tempid){
						modules.get(k).i_preID -= 1;
					}
					if(modules.get(k).i_nextID > tempid){
						modules.get(k).i_nextID -= 1;
					}
				}
				for(int j = 0;j<size;j++){
					if(modules.get(j).getState() == STATE_MAINACTIVE){
						i_currentModuleID = j;
						break;
					}
				}
			}else{
				i_currentModuleID = -1;
			}
		}

		if(i_currentModuleID != -1 && !modules.isEmpty() ){
			ForbidMode = false;
			
			// A STOP-type top freezes the modules beneath it: they are rendered once into
			// frameBuffer, and ForbidMode makes Paint reuse that image.
			if(modules.get(i_currentModuleID).getType() == MODULETYPE_STOP){
				if(frameBuffer == null){
					frameBuffer = new FrameBuffer(
							Pixmap.Format.RGB565,
							GameConfig.RW,
							GameConfig.RH,
							true);
				}
				try {
					// clipDW is 0 while drawing into the buffer, whose viewport starts at x 0, and
					// goes back to DW afterwards to match the offset screen viewport used in
					// Paint.
					GameConfig.clipDW = 0;
					frameBuffer.begin();
					Gdx.graphics.getGL20().glViewport(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
					Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
					Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
				
					Gdx.graphics.getGL20().glEnable(GL20.GL_TEXTURE_2D);
					int size = modules.size();
					for(int i = 0 ; i < size ; i++){
						Module conter = modules.get(i);
						if(conter.getState() != STATE_MAINACTIVE){
							conter.paintBatch();
						}
					}
					frameBuffer.end();
					GameConfig.clipDW = GameConfig.DW;
				} catch (Exception e) {
					e.printStackTrace();
				}
				ForbidMode =true;
			}
		}

	}
	/**
	 * 释放所有模块并加载目标模块资源
	 */
	private void reset(){
		try{
			if(reset_setp == 0){
				int release = modules.size();
				for (int i = 0; i < release; i++) {
					Module conter =  modules.get(i);
					conter.release();
				}
				reset_setp = 1;
				modules.clear();
				// Only queues the target's assets; step 1 polls them over later frames.
				if (!tempModule.isLoadAsset()) {
					tempModule.loadAssetManager();
					tempModule.setLoadAsset(true);
				}
				reset_setp = 1;
			}else if(reset_setp == 1){
				if(ResourceManager.update()){
					reset_setp = reset_setp_end;
				}
			}else{
				// The target is pushed onto the emptied list, followed by any module requested
				// during the reset.
				Loading.Time +=30;
				System.gc();
				changeMoudelogic(tempModule);
				if (_pauseModule != null) {
					changeMoudelogic(_pauseModule);
					 _pauseModule = null;
				}
				
				Loading.Time +=20;
				B_reset = reset_loadingover;
				reset_setp = 0;
			}
			
		}catch(Exception e ){
			e.printStackTrace();
		}
	}
	
	public static GameManager getGameManager(){
		return iGameManager;
	}
	
	public void Paint(){
		
		if(b_GamePause || b_GameOver){
			return;
		}
		
		// The viewport is offset horizontally by DW. Layers from bottom to top are: lower modules
		// (snapshot or live), the top module, then the loading screen during a reset.
		Gdx.graphics.getGL20().glViewport(GameConfig.DW, 0, GameConfig.RW , GameConfig.RH);
		Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// While reset_loading is set, the lower modules are not drawn.
		if (B_reset != reset_loading) {
			
			if(ForbidMode ==true && frameBuffer != null){
				DrawUtil.batchBegin();
				DrawUtil.draw(frameBuffer.getColorBufferTexture(),
						0,
						0,
						GameConfig.RW/2,
						GameConfig.RH/2,
						1.0F,
						1.0F,
						0,
						false,
						true);
				DrawUtil.batchEnd();
			}else{
				if( i_currentModuleID != -1 && !modules.isEmpty()){
					try{
							int size = modules.size();
							for(int i = 0 ; i < size; i++){
								Module conter = modules.get(i);
									if(conter.getState() != STATE_MAINACTIVE ){
										conter.paintBatch();
									}
							}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
		
		if(!modules.isEmpty()){
			modules.get(i_currentModuleID).paintBatch();
		}
		
		if(B_reset != reset_over){
			if(loadingMoudule != null){
				loadingMoudule.paintBatch();
				
			}
		}
	}

	public static byte getLoadState() {
		return B_reset;
	}
	
	public static boolean getAnti(){
		return b_Anti;
	}
	
	public static void setAnti(boolean b){
		GameManager.b_Anti=b;
	}
	
	private String fpsString = "";
	private long time;
	private long fps;
	/**
	 * Starts a reset: drops queued switches, blocks keys, records the target and initializes the
	 * loading screen; logic does the rest over the following frames.
	 */
	public static void ResetToRunModule(Module module){
		operationModules.clear();
		B_reset=reset_begin;
		b_canKeyDown=false;
		tempModule=module;
		if(loadingMoudule==null)
		{
			loadingMoudule=SocoMain.gameLoading;
		}
		loadingMoudule.initialize();
	}
	
	/**
	 * Marks the module RUN so lower modules keep running beneath it; null queues a pop.
	 */
	public static void popUpModule(Module module)
	{
		if(module!=null){
			module.setType(MODULETYPE_RUN);
			ChangeModule(module);
		}else{
			ChangeModule(module);
		}
	}
	/**
	 * Marks the module STOP, so modules beneath it stop running and are shown from the snapshot;
	 * null queues a pop.
	 */
	public static void forbidModule(Module module)
	{
		if(module!=null){
			module.setType(MODULETYPE_STOP);
			ChangeModule(module);
		}else{
			ChangeModule(module);
		}
	}
	public static boolean getCanKeyDown()
	{
		return b_canKeyDown;
	}
	public static void setCanKeyDown(boolean b_canKeyDown)
	{
		GameManager.b_canKeyDown = b_canKeyDown;
	}
	
	public static boolean getCanTouchKeyDown()
	{
		return b_canTouchKeyDown;
	}
	public static void setCanTouchKeyDown(boolean b_canTouchKeyDown)
	{
		GameManager.b_canTouchKeyDown = b_canTouchKeyDown;
	}
	public void refreshForbidMode()
	{
		ForbidMode= false;
	}

}
