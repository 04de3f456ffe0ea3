/*
 * Defines the default behaviour of a per-platform service layer: payment, login, ranking, sharing,
 * ads, save and load, and on/off switches for features. Subclasses override what their target
 * supports. Most methods here either do nothing or return a fixed default. The methods with real
 * behaviour are the three-argument pay, which forwards with a zero favorable price, channelExit
 * and advertise, which answer their listener at once, and getClassLoader, which builds one
 * URLClassLoader and caches it. The static platform field gives the rest of the program one shared
 * instance to call.
 */
package com.fentera.util.platform;

import com.fentera.GameEngine.GameSave;
import com.fentera.support.ad.ADListener;
import com.fentera.support.pay.DialogListener;
import com.fentera.support.pay.PaymentListener;
import com.fentera.support.reward.RewardListener;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * 不同平台的支付SDK由该类中提供
 *
 */
public abstract class Platform {
	/**
	 * Cache for getClassLoader: once it is non-null, every later call returns it and ignores the
	 * file argument.
	 */
	protected ClassLoader loader;
	public static final int PLATFORM_DESKTOP = 0;
	public static final int PLATFORM_ADROID = 1;
	public static final int PLATFORM_ROBOVM = 2;
	public static final int PLATFORM_IOS = 3;
	/**
	 * Shared instance for the whole program; it stays null until something assigns it.
	 */
	public static Platform platform;
	public abstract String getSystemLang();
	public abstract int getPaltForm();
	public int getPlatform() {
		return 1;
	}
	/**
	 * A null message is dropped silently instead of printing "null".
	 */
	public void printLog(String log) {
		if (log!=null) {
			System.out.println(log);
		}
	}

	/**
	 * 商店支付
	 * @param tag 自定义的标签
	 * @param txCode 计费点代码
	 * @param listener 监听器
	 */
	public void pay(int tag, String txCode, int favorablePrice,PaymentListener listener) {}

	public void pay(int tag,String name,String info,int favorablePrice,PaymentListener listener){}
	/**
	 * 商店支付
	 * @param tag 自定义的标签
	 * @param txCode 计费点代码
	 * @param listener 监听器
	 */
	public void pay(int tag,String txCode,PaymentListener listener) {
		// Forwards with favorablePrice 0. The four-argument base version is empty, so the listener
		// is never called unless a subclass overrides that overload.
		pay(tag, txCode,0, listener);
	}
	public void TV_show(int showTime, PaymentListener listener) {}
	public void TV_show(int showTime) {}
	public void exit(){}
	public void login(DialogListener listener) {}
	public void showRank() {}
	public void clickMoreGame(){}
	public void updateRank(int rankID, int score) {}
	public void uploadChengjiu(int cjName, int state) {}
	public void buy360() {}
	public void kaiwangye(String fileName) {}

	public void kaipinglun(){}
	public void inputRewardKey(RewardListener listener){}


	public void share(String title, String content, DialogListener listener) {}

	/**
	 * Reports the JVM's free heap in bytes as a decimal string, not the device's free memory.
	 */
	public String displayAvailMemory(){
		return String.valueOf(Runtime.getRuntime().freeMemory());
	}
	public void collectUserData(String tag, String[] datas) {}
	public boolean isRankEnable() {
		return false;
	}
	public boolean isShareEnable() {
		return true;
	}
	public boolean isRewardEnable() {
		return false;
	}

	/**
	 * The default exit path confirms at once, as if the user had agreed. A null listener makes
	 * this a no-op.
	 */
	public void channelExit(DialogListener listener) {
		if (listener!=null) {
			listener.confirm();
		}
	}
	public boolean isChannelExit() {
		return false;
	}

	public void activeTalkingDataAppcpa() {}
	public void budan() {}
	public boolean useExitButton() {
		return true;
	}
	/**
	 * 预先使用扩展包
	 */
	public boolean isPreExtrnal()
	{
		return false;
	}
	/**
	 * 是否单机模式
	 * @return
	 */
	public boolean isDanji()
	{
		return false;
	}
	/**
	 * 是否启动开往界面
	 * @return
	 */
	public boolean isKaiwangyeEnable() {
		return false;
	}
	/**
	 * 是否启动更多游戏
	 * @return
	 */
	public boolean isMoreGame() {
		return true;
	}
	public boolean isPriceEnable(String price) {
		return true;
	}

	public boolean az_begin() {
		return false;
	}
	public void az_beginGame() {}
	public void az_endGame(int win) {}
	public void az_updatascore(int score) {}
	public void az_XGame() {}

	/**
	 * 提供ogg转wav的支持
	 * @return
	 */
	public boolean useWavRepaceOgg() {
		return false;
	}
	public String getCmd() {
		return null;
	}
	public void showToast(String message) {}
	/**
	 * 返回扩展包后缀
	 */
	public String getJarExtend()
	{
		return "";
	}
	/**
	 * Lazily builds a class loader for an extension package and caches it in loader.
	 */
	public ClassLoader getClassLoader(String file) {
		if (this.loader!=null) {
			return loader;
		}
		try {
			// The URL is plain concatenation, so the file path must already be usable in a file:
			// URL. For example, file "ext/pack" with a getJarExtend override returning ".jar"
			// gives "file:ext/pack.jar".
			URL url = new URL("file:"+file+getJarExtend());
			// Parenting to the thread's context loader lets classes in the package resolve classes
			// that the running program already has loaded.
			this.loader = new URLClassLoader(new URL[]{url},Thread.currentThread().getContextClassLoader());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return loader;
	}
	/**
	 * 获取客户端版本
	 * @return
	 */
	public String getClientVersion() {
		return "1.0.0";
	}
	public long getServerTime() {
		// Uses the local clock in milliseconds; subclasses can substitute a server-sourced time.
		return System.currentTimeMillis();
	}
	/**
	 * 获取用户的渠道
	 * @return 默认返回-1
	 */
	public int getChannelCode() {
		return -1;
	}
	public CCEditeText getEditText() {
		// Returns a new editor on every call; nothing is cached.
		return new CCEditeText();
	}
	public handler getHandler() {
		return null;
	}
	public void showVedio(String fileName) {}
	/**
	 * 获取登录类型
	 * @return
	 */
	public int getLoginType() {
		return 0;
	}
	/**
	 * 登录确认结果
	 * @param result
	 */
	public void loginConfirmResult(int result) {}
	public void socoLogin(SocoLoginListener listener) {}
	public void socoLogout(SocoLogoutListener listener) {}
	/**
	 * 保存游戏
	 * @param save
	 * @return
	 */
	public boolean saveGame(GameSave save) {
		return false;
	}
	/**
	 * 读档
	 * @param save
	 * @return
	 */
	public boolean loadGame(GameSave save) {
		return false;
	}
	/**
	 * 获取存盘文件名字
	 * @return
	 */
	public String getSaveDataName() {
		return "data/soco.bin";
	}
	/**
	 * 获取礼品列表
	 * @param actName
	 * @return
	 */
	public int[][] getPrizeList(String actName) {
		// Empty array with zero rows, so callers that loop over the result do nothing.
		return new int[0][0];
	}


	/**
	 * Answers synchronously with the same code that was passed in, so callers carry on as if the
	 * ad had finished.
	 */
	public void advertise(int msgCode, ADListener listener) {
		if (listener!=null) {
			listener.finish(msgCode);
		}
	}


}
