/*
 * Turns named game events into TalkingData Game Analytics calls. A caller passes an event name and
 * a string array to collectTG. In most branches collectTG prints a label and then dispatches on
 * the name to one static reporter, which reads at most args[0]. Many reporters strip a fixed
 * "key=" prefix by character count. Some then parse the rest as an int, either as a gem amount or
 * as an index into one of the static label arrays. The result goes out as a mission, item, charge
 * or custom event, with parameters in a fresh HashMap. Nothing is kept between calls except the
 * constant label arrays and the order ID read from Payment at charge time.
 */
package com.fentera.technology;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingGame 
{
    /**
     * Purchase-point labels read by purchaseMadeIAP. The number after "IAP=" is the index, so
     * "IAP=3" reports the entry at index 3. Indexes 0 through 18 are valid; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    static String[] smsname = new String[]{"130000金币", //0
        "60000金币", //1
        "20000金币", //2
        "258000金币", //3
        "1200宝石", //4
        "200宝石", //5
        "1888宝石", //6
        "2586宝石",//7
        "500宝石",//8
        "一键成熟",//9
        "开启第二场景",//10
        "当月首次补签",
        "当月第二次补签",
        "当月三次以上补签",//13
        "缤纷钻石礼包",
        "至尊钻石礼包",
        "限时打折 1888宝石",
        "限时打折 2586宝石",
        "购买伪装恐龙5个"};
    
    /**
     * Labels indexed by giftRecieved(String) with the number after "name=". The first slot holds
     * no label, so the eight named entries sit at indexes 1 through 8; "name=2" reports the entry
     * at index 2. The method with the same name reaches this array because indexing with [] always
     * refers to the field.
     */
    static String[] giftRecieved = new String[]{"",
        "VIP1",//1
        "VIP2",
        "VIP3",
        "VIP4",
        "VIP5",
        "VIP6",
        "VIP7",
        "VIP8"};//8
    /**
     * Remaining-time buckets indexed by timeSaver(String) with the number after "time=". Entries 1
     * through 11 hold ranges, and 12 or more throws. The method shares this field's name and
     * indexes it directly.
     */
    static String[] timeSaver = new String[]{"",
        "0~5分钟",//1
        "5~15分钟",
        "15分钟~30分钟",
        "30分钟~60分钟",
        "60分钟~120分钟",
        "120分钟~240分钟",
        "240分钟~420分钟",
        "420分钟~660分钟",
        "660分钟~960分钟",
        "960分钟~1320分钟",
        "1320分钟~1760分钟"};//11
    /**
     * Daily-mission labels indexed by XinmissionComplete with the number after "mission=". Indexes
     * 0 through 6 are valid, and the last slot holds no label.
     */
    static String[] Complete = new String[]{"任意关卡完成5关",
        "升级3次蔬菜",
        "探索幸运树2次",
        "杀100个怪",
        "使用3次道具",
        "种植一个蔬菜",
        ""};//6

    public static void costgems(String value)
    {      
    }

    public static void costgold(String value)
    {   
    }

    public static void FangYuTaShengJi(String value)
    {
        
        Map<String, Object> params = new HashMap<String, Object>();
        // Drops the first six characters, the length of "level=", and sends the rest, so "level=4"
        // sends "4". The prefix is removed by position only: any argument loses its first six
        // characters whatever its key, and one shorter than six throws
        // StringIndexOutOfBoundsException.
        params.put("防御塔等级", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("防御塔升级进阶", params);
    }
    

	public static void fastUpgrade(String value)
    {     
        Map<String, Object> params = new HashMap<String, Object>();
        // "jump=" is five characters, so "jump=3" sends "3".
        params.put("快速升级的等级", value.substring("jump=".length(), value.length()));
        TalkingDataGA.onEvent("极速升级", params);
    }

    public static void giftRecieved(String value)
    {  
    	// Parses the text after "name=" as an int. A non-numeric value throws
    	// NumberFormatException, and a value outside 0–8 throws on the array access, both before
    	// anything is reported.
    	int vipLevel = Integer.parseInt(value.substring("name=".length(), value.length()));
        // Records one use of the labelled item, so each call counts a single claim.
        TDGAItem.onUse(giftRecieved[vipLevel], 1);
    }

    public static void levelComplete(String value)
    {    
        // Uses the same ID that levelStart derives from the same argument, so the begin and the
        // completion of a level share one mission ID.
        TDGAMission.onCompleted(value.substring("level=".length(), value.length()));
    }
    
    public static void levelCompletehard(String value)
    {    
        // Hard-mode IDs carry a fixed prefix, so "level=7" gives an ID distinct from normal level
        // 7. That ID matches levelStarthard, not levelStart.
        TDGAMission.onCompleted("困难" + value.substring("level=".length(), value.length()));
    }

    public static void levelFail(String value)
    {
    	// Fails the mission with a fixed cause string that is the same for every level.
    	TDGAMission.onFailed(value.substring("level=".length(), value.length()), "亲！你的手太慢了");
    }
    
    public static void levelFailhard(String value)
    {
    	// Uses the prefixed hard-mode ID, so the failure pairs with levelStarthard and
    	// levelCompletehard.
    	TDGAMission.onFailed("困难" + value.substring("level=".length(), value.length()), "亲！你的手太慢了");
    }
    /**
     * The four levelFailway methods send the same event name and differ only in the parameter key
     * for the stage. The value is passed through whole, with no prefix stripping.
     */
    public static void levelFailway1(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("1段关卡", value);
        TalkingDataGA.onEvent("关卡失败途径", params);
    }
    public static void levelFailway2(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("2段关卡", value);
        TalkingDataGA.onEvent("关卡失败途径", params);
    }
    
    public static void levelFailway3(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("3段关卡", value);
        TalkingDataGA.onEvent("关卡失败途径", params);
    }
    public static void levelFailway4(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("4段关卡", value);
        TalkingDataGA.onEvent("关卡失败途径", params);
    }
   

    public static void levelStart(String value){
        // Opens a mission whose ID is the text after "level=". levelComplete and levelFail derive
        // the ID the same way, so "level=12" begins, completes or fails mission "12".
        TDGAMission.onBegin(value.substring("level=".length(), value.length()));
    }
    
    

    public static void levelStarthard(String value)
    {
        TDGAMission.onBegin("困难" + value.substring("level=".length(), value.length()));
    }

    /**
     * Only the purchaseMadeIAP check stands alone; every other name goes through one else-if
     * chain, so at most one of those reporters runs. A name matching nothing is dropped without
     * output. args must be non-null, and non-empty for every branch that reads args[0], or an
     * exception is thrown.
     */
    public static void collectTG(String name, String[] args)
    {
    	if (name.equals("purchaseMadeIAP")){
        	System.out.println("购买计费点="+args[0]);
            purchaseMadeIAP(args[0]);
        }
    	// Evaluation continues here after the purchaseMadeIAP check. That name matches nothing in
    	// this chain, so only purchaseMadeIAP runs for it.
    	if (name.equals("purchaseMadeIAPWhere")){
        	System.out.println("第一次购买计费点成功="+args[0]);
            purchaseMadeIAPWhere(args[0]);
        }else if (name.equals("purchaseMadeShop")){
            	System.out.println("购买道具="+args[0]);
                purchaseMadeShop(args[0]);
        }else if (name.equals("levelStart")){
        	System.out.println("关卡开始="+args[0]);
            levelStart(args[0]);
        }else if (name.equals("levelComplete")){
          	System.out.println("关卡成功="+args[0]);
            levelComplete(args[0]);
        }else if (name.equals("levelFail")){
        	System.out.println("关卡失败="+args[0]);
            levelFail(args[0]);
        }else if (name.equals("uniqueLevelPlayer")){
        	System.out.println("关卡失败="+args[0]);
            uniqueLevelPlayer(args[0]);
        }else if (name.equals("propUsed")){
              	System.out.println("使用道具="+args[0]);
                propUsed(args[0]);
        }else if (name.equals("giftRecieved")){
                  	System.out.println("领取VIP礼包="+args[0]);
                    giftRecieved(args[0]);
        }else if (name.equals("timeSaver")){
                  	System.out.println("使用宝石加速剩余时间参数="+args[0]);
                    timeSaver(args[0]);
        }else if (name.equals("skillLocked")){
                  	System.out.println("刷新蔬菜技能="+args[0]);
                    skillLocked(args[0]);
        }else if (name.equals("skillRefresh")){
                  	System.out.println("刷新蔬菜技能时宝石消耗="+args[0]);
                    skillRefresh(args[0]);
        }else if (name.equals("treeCleaner")){
                  	// This branch and the next two, as well as TiaoZhanMoShi, never read args, so
                  	// an empty array is accepted for them.
                  	System.out.println("使用树清扫功能=");
                    treeCleaner();
        }else if (name.equals("treeRefresh")){
                  	System.out.println("刷新树上面的财宝=");
                    treeRefresh();
        }else if (name.equals("openTreasureBox")){
                  	System.out.println("开启宝箱=");
                    openTreasureBox();
        }else if (name.equals("plantVeggie")){
        	          System.out.println("玩家种植蔬菜="+args[0]);
                      plantVeggie(args[0]);
        }else if (name.equals("LBused")){
        	System.out.println("携带萝卜="+args[0]);
            LBused(args[0]);
        }else if (name.equals("YCused")){
        	System.out.println("携带洋葱="+args[0]);
            YCused(args[0]);
        }else if (name.equals("MGused")){
        	System.out.println("携带蘑菇="+args[0]);
            MGused(args[0]);            
        }else if (name.equals("TDused")){
        	System.out.println("携带土豆="+args[0]);
            TDused(args[0]);            
        }else if (name.equals("HCused")){
        	System.out.println("携带花菜="+args[0]);
            HCused(args[0]);            
        }else if (name.equals("WDused")){
        	System.out.println("携带豌豆="+args[0]);
        	WDused(args[0]);
        }else if (name.equals("LJused")){
        	System.out.println("携带辣椒="+args[0]);
        	LJused(args[0]);
        }else if (name.equals("veggieUpgrade")){
        	System.out.println("升级蔬菜="+args[0]);
        	veggieUpgrade(args[0]);
        }else if (name.equals("fastUpgrade")){
        	System.out.println("使用极速升级="+args[0]);
        	fastUpgrade(args[0]);
        }else if (name.equals("starWining")){
        	System.out.println("第一次打完40关="+args[0]);
        	starWining(args[0]);
        }else if (name.equals("XinmissionComplete")){
        	System.out.println("完成每日任务="+args[0]);
        	XinmissionComplete(args[0]);
        }else if (name.equals("remark")){
        	System.out.println("补签每日登陆="+args[0]);
        	remark(args[0]);
        	
        }else if (name.equals("宝石消耗"))
        {
          // gem consumption is not reported
        } else if (name.equals("金币消耗"))
        {
          // gold consumption is not reported
          
        }else if (name.equals("XinShouYinDao")){
        	System.out.println("新手引导"+args[0]);
        	XinShouYinDao(args[0]);
        }else if (name.equals("1levelfailway")){
        	System.out.println("1段关卡失败途径:"+args[0]);
        	levelFailway1(args[0]);
        }else if (name.equals("2levelfailway")){
        	System.out.println("2段关卡失败途径:"+args[0]);
        	levelFailway2(args[0]);
        }else if (name.equals("3levelfailway")){
        	System.out.println("3段关卡失败途径:"+args[0]);
        	levelFailway3(args[0]);
        }else if (name.equals("4levelfailway")){
        	System.out.println("4段关卡失败途径:"+args[0]);
        	levelFailway4(args[0]);        	
        }else if (name.equals("TiaoZhanMoShi")){
        	System.out.println("挑战模式：");
        	TiaoZhanMoShi();
        }else if (name.equals("GongNengChuFa")){
        	System.out.println("功能触发："+args[0]);
        	GongNengChuFa(args[0]);
        }else if (name.equals("MeiRiQianDao")){
        	System.out.println("每日签到：");
        	// The print shows no argument, but this call still reads args[0], so an empty array
        	// throws here.
        	MeiRiQianDao(args[0]);
        }else if (name.equals("RanShaoShuCai")){
        	System.out.println("燃烧蔬菜使用："+args[0]);
        	RanShaoShuCai(args[0]);
        }else if (name.equals("TeQuanMa")){
        	System.out.println("特权码："+args[0]);
        	TeQuanMa(args[0]);
        }else if (name.equals("levelStarthard")){
        	System.out.println("困难关卡开始："+args[0]);
        	levelStarthard(args[0]);
        }else if (name.equals("levelCompletehard")){
        	System.out.println("困难关卡成功："+args[0]);
        	levelCompletehard(args[0]);
        }else if (name.equals("levelFailhard")){
        	System.out.println("困难关卡失败："+args[0]);
        	levelFailhard(args[0]);
        }else if (name.equals("FangYuTaShengJi")){
        	System.out.println("防御塔升级进阶："+args[0]);
        	FangYuTaShengJi(args[0]);
        }else if (name.equals("GuanKaJiFei")){
        	System.out.println("计费关卡："+args[0]);
        	GuanKaJiFei(args[0]);
        }else if (name.equals("JiSuShengJiBaoShi")){
        	System.out.println("极速升级："+args[0]);
        	JiSuShengJiBaoShi(args[0]);
        }else if (name.equals("ZhongZhiJiaSuBaoShi")){
        	System.out.println("宝石加速："+args[0]);
        	ZhongZhiJiaSuBaoShi(args[0]);
        }else if (name.equals("ShuaXinJiNengBaoShi")){
        	System.out.println("刷蔬菜技能："+args[0]);
        	ShuaXinJiNengBaoShi(args[0]);
        }else if (name.equals("GouMaiJiFei")){
        	System.out.println("购买计费点="+args[0]);
            // This branch reaches GouMaiJiFei, which sends the raw point text instead of an
            // smsname label.
            GouMaiJiFei(args[0]);
        }else if (name.equals("XinXieDaiShuCai")){
        	System.out.println("新携带蔬菜出场="+args[0]);
            XinXieDaiShuCai(args[0]);
        }else if (name.equals("GuankaFuHuo")){
        	System.out.println("关卡复活购买="+args[0]);
        	GuankaFuHuo(args[0]);
        }  
       
    }
    
    
    
    public static void GuankaFuHuo(String value){
    	Map<String, Object> params = new HashMap<String, Object>();
        // Sends the whole argument as the only parameter value.
        params.put("复活列表", value);
        TalkingDataGA.onEvent("关卡复活购买", params);
    }
    
    public static void GouMaiJiFei(String value){
    	System.out.println("计费成功Payment.orderID="+Payment.orderID);
    	// The order ID is read from Payment.orderID at call time, not passed in. That field must
    	// already hold this purchase's ID before the call.
    	TDGAVirtualCurrency.onChargeSuccess(Payment.orderID);//计费成功
    	
    	Map<String, Object> params = new HashMap<String, Object>();
        // "IAP=" is four characters, so "IAP=5" sends "5" as text, with no smsname lookup.
        params.put("计费点", value.substring("IAP=".length(), value.length()));
        TalkingDataGA.onEvent("计费成功", params);
        
    }
    
    public static void XinXieDaiShuCai(String value){
    	
    	Map<String, Object> params = new HashMap<String, Object>();
        params.put("蔬菜类型", value);
        TalkingDataGA.onEvent("新携带蔬菜出场", params);
    }
    
    public static void JiSuShengJiBaoShi(String value){      
      // "baoshi=" is seven characters. The rest is parsed as the gem price of one item purchase,
      // so "baoshi=30" records one purchase costing 30. Non-numeric input throws before anything
      // is reported.
      int gems =  Integer.parseInt(value.substring("baoshi=".length(), value.length()));
      TDGAItem.onPurchase("极速升级", 1, gems);
        
    }
    
    public static void ZhongZhiJiaSuBaoShi(String value){    
        // Same seven-character "baoshi=" parse as JiSuShengJiBaoShi, under a different item name.
        int gems =  Integer.parseInt(value.substring("baoshi=".length(), value.length()));
        TDGAItem.onPurchase("宝石加速", 1, gems);
       
    }
    
    public static void ShuaXinJiNengBaoShi(String value){    	
    	// Same "baoshi=" parse again; the item name differs from the one skillRefresh uses.
    	int gems =  Integer.parseInt(value.substring("baoshi=".length(), value.length()));
        TDGAItem.onPurchase("刷蔬菜技能", 1, gems);
    }
    
    public static void GuanKaJiFei(String value){
    	
    	Map<String, Object> params = new HashMap<String, Object>();
        // "location=" is nine characters; the rest is sent unparsed.
        params.put("关卡", value.substring("location=".length(), value.length()));
        TalkingDataGA.onEvent("计费关卡", params);
    }
    
    public static void GongNengChuFa(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the argument unchanged, with no prefix stripping.
        params.put("功能类型", value);
        TalkingDataGA.onEvent("功能触发", params);
    }
    
    
    public static void TeQuanMa(String value){
    	
    	Map<String, Object> params = new HashMap<String, Object>();
        // The argument is ignored. Every call sends the same fixed key and value, so the event
        // only counts occurrences.
        params.put("特权码使用", "次数");
        TalkingDataGA.onEvent("特权码", params);
    }
   
    public static void TiaoZhanMoShi(){      
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Takes no argument and, like TeQuanMa, sends a constant pair.
        params.put("挑战", "次数");
        TalkingDataGA.onEvent("挑战模式", params);
    }
    
    
    
    public static void MeiRiQianDao(String value){ 

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the argument unchanged as the parameter value.
        params.put("签到天数", value);
        TalkingDataGA.onEvent("每日签到", params);
    }
    
    public static void RanShaoShuCai(String value){ 

        Map<String, Object> params = new HashMap<String, Object>();
        // The argument is ignored and a constant pair is sent, so only the call count matters.
        params.put("蔬菜蓄力", "次数");
        TalkingDataGA.onEvent("燃烧蔬菜使用", params);
    }
        
    public static void openTreasureBox(){      
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Constant pair, so this event only counts how often boxes are opened.
        params.put("开启", "次数");
        TalkingDataGA.onEvent("开启宝箱", params);
    }

    public static void plantVeggie(String value){
    	
    	Map<String, Object> params = new HashMap<String, Object>();
        // "veggie=" is seven characters, so "veggie=2" reports "2".
        params.put("蔬菜种类", value.substring("veggie=".length(), value.length()));
        TalkingDataGA.onEvent("种植蔬菜", params);
    }
    
    public static void LBused(String value){ 

        Map<String, Object> params = new HashMap<String, Object>();
        // The seven *used methods share one event name and differ only in the parameter key. One
        // event therefore groups all of them, and each key holds the text after "level=".
        params.put("萝卜", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void YCused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("洋葱", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void MGused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("蘑菇", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void TDused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("土豆", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void HCused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("花菜", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void WDused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("豌豆", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    public static void LJused(String value){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("辣椒", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("携带蔬菜", params);
    }
    
    public static void propUsed(String value){
    	// "item=" is five characters. The rest is the item ID, recorded as one use.
    	TDGAItem.onUse(value.substring( "item=".length(), value.length()), 1);
    }
    
    public static void purchaseMadeIAP(String value){
     
    	System.out.println("计费成功Payment.orderID="+Payment.orderID);
        // As in GouMaiJiFei, the charge is reported for the current Payment.orderID before the
        // custom event.
        TDGAVirtualCurrency.onChargeSuccess(Payment.orderID);//计费成功
        
        Map<String, Object> params = new HashMap<String, Object>();
        // The number after "IAP=" becomes the smsname index, so "IAP=4" sends smsname[4]. A
        // non-numeric or out-of-range value throws after the charge has already been reported, so
        // only the custom event is lost.
        params.put("计费点", smsname[Integer.parseInt(value.substring("IAP=".length(), value.length()))]);
        TalkingDataGA.onEvent("计费成功", params);
    }
    
    public static void purchaseMadeIAPWhere(String value){
        Map<String, Object> params = new HashMap<String, Object>();
        // Same nine-character "location=" stripping as GuanKaJiFei, sent under a separate event
        // name.
        params.put("关卡进度", value.substring("location=".length(), value.length()));
        TalkingDataGA.onEvent("第一次计费成功", params);
    }
    
    public static void purchaseMadeShop(String value)
    {
    	Map<String, Object> params = new HashMap<String, Object>();
        params.put("道具类型", value.substring("item=".length(), value.length()));
        TalkingDataGA.onEvent("购买道具", params);
      
    }
        
    public static void remark(String value){    
    	

        Map<String, Object> params = new HashMap<String, Object>();
        // "time=" is five characters; the rest is sent as text, not parsed.
        params.put("补签的次数", value.substring("time=".length(), value.length()));
        TalkingDataGA.onEvent("每日登陆", params);
        
    }

    public static void skillLocked(String value)
    {
    	Map<String, Object> params = new HashMap<String, Object>();
        // "amount=" is seven characters; the rest is sent as text.
        params.put("数量", value.substring("amount=".length(), value.length()));
        TalkingDataGA.onEvent("锁定技能", params);
      
    }

    public static void skillRefresh(String value)
    {   
       // Parses the number after "cost=" once and uses it twice. It is the price of one item
       // purchase and, boxed as an Integer, the custom event's value, so both records carry the
       // same count. Non-numeric input throws before either is sent.
       int cost = Integer.parseInt(value.substring("cost=".length(), value.length()));
       TDGAItem.onPurchase("刷新蔬菜技能", 1, cost);
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("宝石数", cost);
        TalkingDataGA.onEvent("刷新蔬菜技能", params);
      
    }
    
    public static void starWining(String value){
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // "star=" is five characters; the rest is sent as text.
        params.put("星星总数", value.substring("star=".length(), value.length()));
        TalkingDataGA.onEvent("打完40关", params);
    }
    
    public static void treeCleaner(){   
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Constant pair, so the event only counts uses.
        params.put("清扫", "次数");
        TalkingDataGA.onEvent("树清扫功能", params);
    }

    public static void treeRefresh(){      
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Constant pair, sent under its own event name.
        params.put("刷新财宝", "次数");
        TalkingDataGA.onEvent("刷新树上财宝", params);
     
    }

    public static void timeSaver(String value){    
    	
        Map<String, Object> params = new HashMap<String, Object>();
        // Parses the text after "time=" as a timeSaver index, so "time=3" sends the entry at index
        // 3. Index 0 carries no label, and values above 11 throw.
        params.put("剩余时间", timeSaver[(Integer.parseInt(value.substring("time=".length(), value.length())))]);
        TalkingDataGA.onEvent("宝石加速", params);
      
    }

    public static void uniqueLevelPlayer(String value)
    {   
        Map<String, Object> params = new HashMap<String, Object>();
        // Strips "level=" like levelStart but sends the text as a custom event, not a mission.
        params.put("关卡", value.substring("level=".length(), value.length()));
        TalkingDataGA.onEvent("用户关卡流失", params);
    }

    public static void veggieUpgrade(String value)
    {  
        Map<String, Object> params = new HashMap<String, Object>();
        // "rank=" is five characters; the rest is sent as text.
        params.put("蔬菜种类", value.substring("rank=".length(), value.length()));
        TalkingDataGA.onEvent("升级蔬菜", params);
    }
    
    public static void XinmissionComplete(String value){    
        
        Map<String, Object> params = new HashMap<String, Object>();        
        // Parses the number after "mission=", eight characters, as a Complete index, so
        // "mission=3" sends Complete[3]. Values above 6 throw ArrayIndexOutOfBoundsException.
        params.put("任务列表", Complete[(Integer.parseInt(value.substring("mission=".length(), value.length())))]);
        TalkingDataGA.onEvent("每日任务", params);
      
    }
    
    
    public static void XinShouYinDao(String value){    
    	

        Map<String, Object> params = new HashMap<String, Object>();
        // Sends the whole argument as the event value, with no prefix stripping.
        params.put("事件", value);
        TalkingDataGA.onEvent("新手引导", params);
        
    }
}
