/*
 * Builds and drives the widgets for one farm plot identified by landId: a background button that
 * every other widget is added to, plus a growth image, an action button, a coin indicator, a
 * countdown, a lock overlay and an unlock panel. initialize must run once before most setters,
 * because they dereference the child widgets it creates. getWidth and getHeight may be called
 * earlier; they create the background button, and initialize then reuses it. The countdown flows
 * from setTime through SetHMS into hour, min and second, and updateTime copies those into
 * zero-padded digit labels. Each frame, paint positions and draws the whole tree, updateCoin calls
 * the background's update while a coin animation exists, and touches are forwarded to the
 * background button.
 */
package com.fentera.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.key.SocoKeyEvent;
import com.fentera.resource.CocoUIDef;
import com.fentera.resource.SpineDef;
import com.fentera.util.libgdx.ResourceManager;
import com.fentera.util.libgdx.SpineUtil;
import com.fentera.util.ui.CCButton;
import com.fentera.util.ui.CCImageView;
import com.fentera.util.ui.CCLabelAtlas;

public class UI_Farm_land {
    /**
     * Shown only once setbtnCoinSpine attaches the coin animation; setSpineCoinNull hides it
     * again.
     */
    CCButton btnProduceCoin;
    CCButton landBg;
    CCImageView landPaling;
    /**
     * Countdown parts derived from time by SetHMS; setHour, setMin and setSecond can also
     * overwrite them directly, and updateTime displays whatever they hold.
     */
    int hour,min,second;
    /**
     * Treated by SetHMS as a count of seconds; setTime stores it without recomputing hour, min and
     * second.
     */
    long time;
    /**
     * Read only by setLockVisable: true shows the five unlock-panel widgets, false hides them.
     */
    boolean locked;
    /**
     * Lock threshold checked in initialize: a status of -2 or lower leaves lockBtn visible,
     * anything higher hides it, so with the default status 0 it starts hidden.
     */
    static final int STATUSLOCK=-2;
    /**
     * 种子成长图片
     */
    CCImageView vegisPng;
    /**
     * 幅度
     */
    float origin;
    /**
     * 种子生长状态
     */
    int status;
    /**
     * Placed before mark and equiped in initialize because both copy its position; setBtnVisable
     * null-checks it, so it can be called before initialize.
     */
    CCButton water;
    CCImageView mark;
    /**
     * Each region is fetched in initialize just before the widget that uses it;
     * landPalingAtlasRegion and vegisPngAtlasRegion are later replaced by their setters.
     */
    AtlasRegion equipedAtlasRegion,landBgAtlasRegion,markAtlasRegion,
     timeBgAtlasRegion,numAtlasRegion2,
    hoursAtlasRegion,spiltTimeAtlasRegion,numAtlasRegion,vegisPngAtlasRegion,
    waterAtlasRegion,landPalingAtlasRegion,coinAtlasRegion,plusAtlasRegion,
    minsAtlasRegion,secondsAtlasRegion,spiltTimeAtlasRegion1;
    /**
     * Created only for landId above 2, so it stays null for ids 2 and below;
     * setLandStatusAtlasRegion checks for that.
     */
    CCButton lockBtn;
    CCImageView equiped;
    TextureAtlas.AtlasRegion iconAtlasRegion,multipAtlasRegion;
    CCImageView imgCoin,imgPlus,imgIcon,imgMultiplication;
    CCLabelAtlas numAtlas,hours,mins,seconds,numLableAtlas;
    CCImageView timeBg,spiltTime,spiltTime1;
    /**
     * Appended to most widget names so each plot's widgets get distinct names, and shown as the
     * number on the unlock panel.
     */
    int landId;
    
    boolean isAdding;
    /**
     * Plain flags that are stored and returned; no method here reads them.
     */
    boolean vegstatus1,vegstatus2,vegstatus3;
    TextureAtlas.AtlasRegion lockUnableAtlasRegion;
    CCButton unlockBtn;
    TextureAtlas.AtlasRegion unlockBtnAtlasRegion;
    CCImageView imgDialog;
    TextureAtlas.AtlasRegion dialogAtlasRegion;
    /**
     * Null means no coin animation: setSpineCoin recreates it, setSpineCoinNull drops it, and
     * updateCoin and setbtnCoinSpine do nothing while it is null.
     */
    SpineUtil coinSpine;
    Vegetable vegetable;

    /**
     * Only records the id; widgets are built later by initialize, or the background alone lazily
     * by getWidth or getHeight.
     */
    public UI_Farm_land(int landId){
        this.landId=landId;
    }

    /**
     * Splits time into parts: for time 3725, hour is 3725/3600 = 1, min is 125/60 = 2 and second
     * is 125%60 = 5. The labels change only when updateTime runs afterwards.
     */
    public void SetHMS()
    {
        hour =(int) (time / 3600);
        min =(int)((time % 3600) / 60);
        second =(int) ((time % 3600) % 60);
    }

    /**
     * Creates the background button on the first call so the plot's size is known before layout;
     * initialize reuses that same button rather than making another.
     */
    public float getHeight() {
        if(landBg==null){
            landBgAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
            landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
        }
        return landBg.getHeight();
    }

    public int getHour() {
        return hour;
    }

    public int getLandId() {
        return landId;
    }

    /**
     * Horizontal centre of the plot, or -1 before the background exists.
     */
    public float getLandX() {
        if(landBg!=null){
            return landBg.getX() + landBg.getWidth() / 2;
        }else {
            return -1;
        }

    }

    public float getLandY() {
        if(landBg!=null){
            // Bottom edge raised by 20 units scaled by the zoom factor; -1 before the background
            // exists.
            return landBg.getY() + 20 * GameConfig.f_zoom;
        }else {
            return -1;
        }

    }

    public CCButton getLandbg() {
        return landBg;
    }

    public int getMin() {
        return min;
    }

    public float getOrigin() {
        return origin;
    }

    public int getSecond() {
        return second;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public CCButton getWaterButton() {
        return water;
    }

    public float getWidth() {
        if(landBg==null){
            landBgAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
            landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
        }
        return landBg.getWidth();
    }

    /**
     * Resets the value that setOrigin accumulates into.
     */
    public void initOrigin() {
        origin = 0;
    }

    /**
     * Builds every child widget and adds it to the background. Children are placed at x or y plus
     * an offset computed from sizes, so each must be positioned after the widget it is measured
     * from: mark and equiped follow water, imgCoin follows btnProduceCoin, and the time labels and
     * dividers chain from timeBg left to right. Most children start hidden and are revealed by the
     * setters.
     */
    public void initialize(com.fentera.GameEngine.Module module, float x, float y) {
        //土地资源加载
        if(landBg==null){
            landBgAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_farmland01_png);
            landBg = new CCButton("landBg" + landId, landBgAtlasRegion);
        }
        landBg.setX(x);
        landBg.setY(y);
        //土地围栏
        landPalingAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_zl01_png);
        landPaling = new CCImageView("paling" + landId, landPalingAtlasRegion);
        landPaling.setX(x);
        landPaling.setY(y);
        landPaling.setVisible(false);
        // Starts hidden; setLandPalingVisible shows it and setLandPaling swaps its image.
        landBg.add(landPaling);
        //种子成长状态的图片
        vegisPngAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_grow01_png);
        vegisPng = new CCImageView("vegisPng" + landId, vegisPngAtlasRegion);
        // Centres the growth image: for a 200-wide background and an 80-wide image at x 0, its
        // left edge is (200-80)/2 = 60.
        vegisPng.setX((landBg.getWidth() - vegisPng.getWidth()) / 2+x);
        vegisPng.setY((landBg.getHeight() - vegisPng.getHeight() )/ 2+y);
        landBg.add(vegisPng);
        //土地界面的按钮
        waterAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_button_ripe01_png);
        water = new CCButton("water" + landId,waterAtlasRegion);
        water.setX(landBg.getWidth() - water.getWidth() + x);
        // Puts the button's vertical centre on the top edge of the background, so half of it sits
        // above the plot.
        water.setY(landBg.getHeight() - water.getHeight() / 2+y);
        landBg.add(water);
        //按钮上的new图标
        markAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_new_png);
        mark = new CCImageView();
        mark.setAtlasRegion(markAtlasRegion);
        mark.setX(water.getX());
        mark.setY(water.getY());
        mark.setVisible(false);
        landBg.add(mark);
        //被选中的图标
        equipedAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_character_select01_png);
        equiped = new CCImageView();
        equiped.setAtlasRegion(equipedAtlasRegion);
        equiped.setX(water.getX() - 10 * GameConfig.f_zoom);
        equiped.setY(water.getY());
        equiped.setVisible(false);
        landBg.add(equiped);
        //出币图标和出币图标加号数量的父菜单
        coinAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_icon_gold_02_png);
        
        coinSpine=new SpineUtil();
        // Created here, so the coin button can receive the animation through setbtnCoinSpine
        // without setSpineCoin being called first.
        coinSpine.init(SpineDef.spine_SL_Rotation_json, SpineDef.SL_Rotation_std);
        
        btnProduceCoin =new CCButton("coin"+landId,coinAtlasRegion);
        // The horizontal offset uses the background's height, not its width, divided by ten.
        btnProduceCoin.setX(landBg.getX()+landBg.getHeight()/10);
        btnProduceCoin.setY(landBg.getY() + landBg.getHeight() );
        btnProduceCoin.setVisible(false);
        landBg.add(btnProduceCoin);
        //出币图标再创建个一样的图标
        imgCoin=new CCImageView("imgCoin"+landId,coinAtlasRegion);
        // A second coin image that has the plus sign and the count as its own children; paint
        // places it at worldx and n, apart from the rest of the tree, and setCoinNum changes its
        // count.
        imgCoin.setX(btnProduceCoin.getX()+btnProduceCoin.getWidth()*GameConfig.f_zoomx);
        imgCoin.setY(btnProduceCoin.getY());
        plusAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_08_02_png);
        imgPlus=new CCImageView("imgPlus"+landId,plusAtlasRegion);
        imgPlus.setX(imgCoin.getX()+imgCoin.getWidth()+GameConfig.f_zoomx*5);
        imgPlus.setY(imgCoin.getY()+imgCoin.getHeight()/3*GameConfig.f_zoomy);
        imgPlus.setVisible(true);
        numAtlasRegion2=ResourceManager.getAtlasRegion(CocoUIDef.number_num_07_png);
        // Starts as "0"; setCoinNum replaces the text.
        numAtlas=new CCLabelAtlas("num"+landId,"0",numAtlasRegion2,1,10);
        numAtlas.setX(imgPlus.getX()+imgPlus.getWidth()*GameConfig.f_zoomx+GameConfig.f_zoomx*5);
        numAtlas.setY(imgCoin.getY()+imgCoin.getHeight()/3*GameConfig.f_zoomy);
        numAtlas.setVisible(true);
        imgCoin.add(imgPlus);
        imgCoin.add(numAtlas);
        imgCoin.setVisible(false);
        landBg.add(imgCoin);
        //显示种子成长时间的大框
        timeBgAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_bg_15_png);
        timeBg = new CCImageView("timeBg" + landId, timeBgAtlasRegion);
        timeBg.setX((landBg.getWidth() - timeBg.getWidth()) / 2+x);
        timeBg.setY(y-timeBg.getHeight()/2);
        timeBg.setVisible(false);
        landBg.add(timeBg);
        //生长时间指示器
        hoursAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
        // Built from hour as it is at this moment, zero padded, so unless setTime and SetHMS ran
        // first it shows 00 until updateTime.
        hours=new CCLabelAtlas("hours"+landId,hour<10?"0"+hour:""+hour,hoursAtlasRegion,1,10);
        // GameData.ispad() selects a left margin of 12 zoom units instead of 6; in that branch the
        // dividers use a gap of 10 instead of 14, and the minute and second labels are shifted
        // back by 2 zoomx units.
        if(GameData.ispad()){
            hours.setX(timeBg.getX()+12*GameConfig.f_zoom);
            hours.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }else{
            hours.setX(timeBg.getX()+6*GameConfig.f_zoom);
            hours.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }
        
        hours.setVisible(false);
        landBg.add(hours);
        //中间的结构横杠
        spiltTimeAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_05_01_png);
        spiltTime = new CCImageView("spiltTime" + landId, spiltTimeAtlasRegion);
        if(GameData.ispad()){
            spiltTime.setX(hours.getX()+hours.getWidth()/2+10*GameConfig.f_zoom);
            spiltTime.setY(timeBg.getY()+(timeBg.getHeight()-spiltTime.getHeight())/2);
        }else{
            spiltTime.setX(hours.getX()+hours.getWidth()/2+14*GameConfig.f_zoom);
            spiltTime.setY(timeBg.getY()+(timeBg.getHeight()-spiltTime.getHeight())/2);
        }
        spiltTime.setVisible(false);
        landBg.add(spiltTime);
        //分
        minsAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
        mins=new CCLabelAtlas("mins"+landId,min<10?"0"+min:""+min,minsAtlasRegion,1,10);
        if(GameData.ispad()){
            mins.setX(spiltTime.getX()+spiltTime.getWidth()-GameConfig.f_zoomx*2);
            mins.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }else{
            mins.setX(spiltTime.getX()+spiltTime.getWidth());
            mins.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }
        
        mins.setVisible(false);
        landBg.add(mins);
        //横杠2
        spiltTimeAtlasRegion1=ResourceManager.getAtlasRegion(CocoUIDef.number_num_05_01_png);
        spiltTime1 = new CCImageView("spiltTime1" + landId, spiltTimeAtlasRegion1);
        if(GameData.ispad()){
            spiltTime1.setX(mins.getX()+mins.getWidth()/2+10*GameConfig.f_zoom);
            spiltTime1.setY(timeBg.getY()+(timeBg.getHeight()-spiltTime1.getHeight())/2);
        }else{
            spiltTime1.setX(mins.getX()+mins.getWidth()/2+14*GameConfig.f_zoom);
            spiltTime1.setY(timeBg.getY()+(timeBg.getHeight()-spiltTime1.getHeight())/2);
        }
        
        spiltTime1.setVisible(false);
        landBg.add(spiltTime1);
        //秒
        secondsAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_png);
        seconds=new CCLabelAtlas("seconds"+landId,second<10?"0"+second:""+second,secondsAtlasRegion,1,10);
        if(GameData.ispad()){
            seconds.setX(spiltTime1.getX()+spiltTime1.getWidth()-GameConfig.f_zoomx*2);
            seconds.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }else{
            seconds.setX(spiltTime1.getX()+spiltTime1.getWidth());
            seconds.setY(timeBg.getY()+5*GameConfig.f_zoom);
        }
        
        seconds.setVisible(false);
        landBg.add(seconds);
        //设置土地初始状态
        if (landId > 2) {
            lockUnableAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_icon_lock02_png);
            lockBtn = new CCButton("lock" + landId, lockUnableAtlasRegion);
            lockBtn.setX(x);
            lockBtn.setY(y);
            if (status > STATUSLOCK) {
                lockBtn.setVisible(false);
            } else {
                lockBtn.setVisible(true);
            }
            landBg.add(lockBtn);
        }
        //解锁按钮
        unlockBtnAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_button_open_png);
        // The unlock button, dialog, icon, multiplication sign and number all start hidden;
        // setLockVisable toggles them as a group.
        unlockBtn = new CCButton("unlock" + landId, unlockBtnAtlasRegion);
        unlockBtn.setX((landBg.getWidth() - unlockBtn.getWidth()) / 2+x);
        unlockBtn.setY(y-20*GameConfig.f_zoom);
        unlockBtn.setVisible(false);
        landBg.add(unlockBtn);
        //解锁所在的面板
        dialogAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.farm_infobg01_png);
        imgDialog = new CCImageView("dialog" + landId, dialogAtlasRegion);
        imgDialog.setX((landBg.getWidth() - imgDialog.getWidth()) / 2+x);
        imgDialog.setY(landBg.getHeight() + y-40*GameConfig.f_zoom);
        imgDialog.setVisible(false);
        landBg.add(imgDialog);
        //解锁面板上的小图标
        iconAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.share_icon_diamond_02_png);
        imgIcon = new CCImageView("icon" + landId,iconAtlasRegion);
        imgIcon.setX((landBg.getWidth() - imgDialog.getWidth()) / 2+x+10*GameConfig.f_zoom);
        imgIcon.setY(landBg.getHeight() + y-40*GameConfig.f_zoom+imgDialog.getHeight()/4);
        imgIcon.setVisible(false);
        landBg.add(imgIcon);
        //x字
        multipAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_04_02_png);
        imgMultiplication = new CCImageView("multiplication",multipAtlasRegion);
        imgMultiplication.setX((landBg.getWidth() - imgDialog.getWidth()) / 2+x+10*GameConfig.f_zoom+imgIcon.getWidth()+GameConfig.f_zoom*2);
        imgMultiplication.setY(landBg.getHeight() + y-40*GameConfig.f_zoom+imgDialog.getHeight()/4+imgIcon.getHeight()/2-7*GameConfig.f_zoom);
        imgMultiplication.setVisible(false);
        landBg.add(imgMultiplication);
        //解锁数字显示
        numAtlasRegion=ResourceManager.getAtlasRegion(CocoUIDef.number_num_02_png);
        // Shows landId itself as the digit text on the panel, for example "5" on plot 5.
        numLableAtlas = new CCLabelAtlas("num" + landId,landId+"",numAtlasRegion,1,10);
        numLableAtlas.setX((landBg.getWidth() - imgDialog.getWidth()) / 2+x+10*GameConfig.f_zoom+imgIcon.getWidth()+20*GameConfig.f_zoom);
        numLableAtlas.setY(landBg.getHeight() + y-40*GameConfig.f_zoom+imgIcon.getHeight()/2+5*GameConfig.f_zoom);
        numLableAtlas.setVisible(false);
        landBg.add(numLableAtlas);

        // Registered last, after all children have been added.
        landBg.addUITouchListener(module);
    }


    public boolean isAdding() {
        return isAdding;
    }


    public boolean isVegstatus1() {
        return vegstatus1;
    }

    public boolean isVegstatus2() {
        return vegstatus2;
    }

    public boolean isVegstatus3() {
        return vegstatus3;
    }

    /**
     * Requires initialize to have created mark.
     */
    public boolean newIsVisible() {
        return mark.isVisible();
    }

    /**
     * Always returns false, whatever the key; for keyCode 4 it only calls
     * Jiaoxue.instance().isjiaoxue().
     */
    public boolean onKeyUp(int keyCode,SocoKeyEvent socoKeyEvent){
        //返回键
        if(keyCode==4){
            Jiaoxue.instance().isjiaoxue();
            
        }
        return false;
    }

    public void onTouchEvent(MotionEvent event) {
        landBg.onTouchEvent(event);
    }

    /**
     * Does nothing before the background exists. The background gets worldx and worldy, while the
     * coin indicator gets worldx and n, so n serves as its own vertical world coordinate; both are
     * set before painting.
     */
    public void paint(float worldx, float worldy,float n) {
        if (landBg != null) {
            landBg.setWorldXY(worldx, worldy);
            setAddCoinWorldXY(worldx, n);
            landBg.paint();
        }
    }
    public void setAddCoinWorldXY(float x,float n){
        imgCoin.setWorldXY(x, n);
    }
    public void setBtnVisable(boolean visable) {
        if (water != null) {
            water.setVisible(visable);
        }
    }
    /**
     * Replaces the count beside the coin indicator; for example 12 becomes the text "12".
     */
    public void setCoinNum(int i) {
        numAtlas.setNumber(String.valueOf(i));
    }
    public void setCoinVisible(boolean key) {
        btnProduceCoin.setVisible(key);
    }
    public void setEquipedVisible(boolean eqv) {
        equiped.setVisible(eqv);
    }

    public void setHour(int i) {
        hour=i;
    }

    public void setImgCoinVisible(boolean key) {
        imgCoin.setVisible(key);
    }

    public void setIsAding(boolean isAding) {
        this.isAdding=isAding;
    }

    /**
     * Keeps the region and applies it to the paling at once; requires initialize to have run.
     */
    public void setLandPaling(TextureAtlas.AtlasRegion i) {
        this.landPalingAtlasRegion = i;
        landPaling.setAtlasRegion(landPalingAtlasRegion);
    }
    public void setLandPalingVisible(boolean key) {
        landPaling.setVisible(key);
    }

    /**
     * Despite the parameter name, only the lock overlay's image changes, and the call is skipped
     * for plots without one (id 2 and below).
     */
    public void setLandStatusAtlasRegion(TextureAtlas.AtlasRegion landBgAtlasRegion) {
        if(lockBtn!=null){
            lockBtn.replaceAtlasRegion(landBgAtlasRegion);
        }
    }

    /**
     * Shows or hides the five unlock-panel widgets together according to locked.
     */
    public void setLockVisable() {
        if(locked){
            imgDialog.setVisible(true);
            unlockBtn.setVisible(true);
            imgIcon.setVisible(true);
            imgMultiplication.setVisible(true);
            numLableAtlas.setVisible(true);
        }else{
            imgDialog.setVisible(false);
            unlockBtn.setVisible(false);
            imgIcon.setVisible(false);
            imgMultiplication.setVisible(false);
            numLableAtlas.setVisible(false);
        }

    }

    public void setMin(int i) {
        min=i;
    }

    public void setNewVisible(boolean newVisible) {
        mark.setVisible(newVisible);
    }

    /**
     * Adds the argument to origin instead of replacing it: starting from 0, calls with 1.5 and
     * then 2.0 leave 3.5. A null argument throws NullPointerException on unboxing.
     */
    public void setOrigin(Float origin) {
        this.origin+=origin;
    }

    /**
     * Forwards pressing to the background only when the pointer has moved more than half the
     * plot's width or height from the recorded down event. For a 200 by 100 plot, a move of 101
     * across or 51 up or down qualifies; smaller moves leave the pressed state unchanged. With no
     * down event nothing happens.
     */
    public void setPressing(boolean pressing, MotionEvent event) {

        MotionEvent downEvent = landBg.getDownEvent();
        if (downEvent != null) {
            float x = event.getX();
            float y = event.getY();

            if (Math.abs(x - downEvent.getX()) > landBg.getWidth() / 2
                    || Math.abs(y - downEvent.getY()) > landBg.getHeight() / 2) {
                landBg.setPressing(pressing);
            }
        }
    }

    public void setSecond(int i) {
        second=i;
    }

    /**
     * Creates the animation only when none exists, so repeated calls keep the same one.
     */
    public void setSpineCoin() {
        if(coinSpine==null){
            coinSpine=new SpineUtil();
            coinSpine.init(SpineDef.spine_SL_Rotation_json, SpineDef.SL_Rotation_std);
        }
        
    }
    /**
     * Drops the animation and hides the coin button; a second call does nothing.
     */
    public void setSpineCoinNull() {
        if(coinSpine!=null){
            coinSpine=null;
            btnProduceCoin.setVisible(false);
        }
        
    }

    public void setStatus(int i) {
        status=i;
    }

    public void setTime(long time) {
        this.time=time;
    }

    /**
     * Changes only whether the coin button accepts touches.
     */
    public void setTouch(boolean key) {
        btnProduceCoin.setTouchAble(key);
    }
    /**
     * 设置种子的外观
     * @param vegisPngAtlasRegion
     */
    public void setVegAtlasRegion(AtlasRegion vegisPngAtlasRegion,boolean key) {
        this.vegisPngAtlasRegion = vegisPngAtlasRegion;
        if (vegisPng != null && this.vegisPngAtlasRegion!=null) {
            if(key){
                vegisPng.setAtlasRegion(this.vegisPngAtlasRegion,0.65f);
            }else{
                vegisPng.setAtlasRegion(this.vegisPngAtlasRegion,1f);
            }
        }else{
            vegisPng.setAtlasRegion(null);
        }
    }

    
    public void setVegstatus1(boolean vegstatus1) {
        this.vegstatus1=vegstatus1;
    }

    public void setVegstatus2(boolean vegstatus2) {
        this.vegstatus2=vegstatus2;
    }

    public void setVegstatus3(boolean vegstatus3) {
        this.vegstatus3=vegstatus3;
    }

    /**
     * Shows or hides the six countdown widgets (box, three labels, two dividers) together.
     */
    public void setVisable(boolean key) {
        if(key==false){
            hours.setVisible(false);
            mins.setVisible(false);
            seconds.setVisible(false);
            spiltTime.setVisible(false);
            spiltTime1.setVisible(false);
            timeBg.setVisible(false);
        }else{
            hours.setVisible(true);
            mins.setVisible(true);
            seconds.setVisible(true);
            spiltTime.setVisible(true);
            spiltTime1.setVisible(true);
            timeBg.setVisible(true);
        }
        
    }
    /**
     * Attaches the current animation to the coin button and shows it; with no animation the button
     * is left as it is.
     */
    public void setbtnCoinSpine(){
        if(coinSpine!=null){
            btnProduceCoin.setSpine(coinSpine);
            btnProduceCoin.setVisible(true);
        }
        
    }

    /**
     * Calls the background's update only while a coin animation exists.
     */
    public void updateCoin() {
        if(coinSpine!=null){
            landBg.update();
        }
        
    }
    /**
     * Zero pads each part to two digits: 7 becomes "07" and 12 stays "12", while values of 100 or
     * more keep all their digits. The null checks let it run before initialize without effect.
     */
    public void updateTime() {
        if(hours!=null){
            hours.setNumber(hour < 10 ? "0" + hour : "" + hour);
        }
        if(mins!=null){
            mins.setNumber(min < 10 ? "0" + min : "" + min);
        }
        if(seconds!=null){
            seconds.setNumber(second < 10 ? "0" + second : "" + second);
        }
        
    }
}
