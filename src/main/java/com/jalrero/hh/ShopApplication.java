/*
 * Sets up the app process at startup: image loading through GlideUtils, one shared OkHttp client
 * with a persistent cookie jar and two interceptors, the DBServer for the local cart, and Dexter.
 * Login state is kept in SPUtils preferences (username, password, isSaleman, saleman_shop_id,
 * serialized user_info), with in-memory caches that setUserInfoBean and clear reset. The shopping
 * cart is an array cached in memory and written through to DBServer on every change.
 * changeDataShop merges additions, groupByShop buckets items by shop id, and getShopCartParam
 * turns those buckets into the infoStr request parameter. The cart and cookie methods rely on
 * onCreate having already run.
 */
package com.jalrero.hh;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.glideconfig.GlideImageLoader;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpsUtils;
import com.jalrero.hh.http.OkHttpUtil;
import com.jalrero.hh.http.cookie.CookieJarImpl;
import com.jalrero.hh.http.cookie.store.CookieStore;
import com.jalrero.hh.http.cookie.store.PersistentCookieStore;
import com.jalrero.hh.http.interceptor.LoggerInterceptor;
import com.jalrero.hh.http.interceptor.ReLoginIntercetor;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.sqlite.DBServer;
import com.jalrero.hh.util.sqlite.DataShop;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class ShopApplication extends Application {
    public static ShopApplication instance;
    public static Context context;
    /**
     * Modes for getShopCartParam's state argument. ST_SELECT and ST_NO_SELECT force every check
     * flag. ST_NOCHANGE sets the flags of the targeted shop or sku. ST_ADD_NUM adds num to the
     * targeted item's count. Any other value, ST_CHANGE_NUM included, keeps stored flags and lets
     * a nonzero num replace the targeted count.
     */
    public static final int ST_NOCHANGE = 0;//不变
    public static final int ST_SELECT = 1;//全部选中
    public static final int ST_NO_SELECT = 2;//全部未选中
    public static final int ST_ADD_NUM = 3;//数量加
    public static final int ST_CHANGE_NUM = 4;//变更
    /**
     * After onCreate has run, this returns the framework-created object assigned there; the lock
     * only guards the null check.
     */
    public static ShopApplication getInstance() {
        synchronized (syncLock) {
            if (null == instance) {
                instance = new ShopApplication();
            }
        }
        return instance;
    }

    private static final Object syncLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are assigned before the initialization steps below, so getInstance and
        // getContext already work while those steps run.
        instance = this;
        context = this;
        //将框架中的图片加载方式替换为自己项目中的
        GlideUtils.getInstance().init(new GlideImageLoader());
        initialOKHttp();
        // mServer is static and every cart method calls it, so cart code must not run before
        // onCreate.
        mServer = new DBServer(this);
        Dexter.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    private Boolean sIsProxy;
    /**
     * A null sIsProxy means not yet read. Only a stored "Y" counts as proxy, and a missing value
     * defaults to "N". setUserInfoBean and clear set the cache back to null so the next call
     * rereads the preference.
     */
    public final boolean isProxy() {
        if (sIsProxy == null) {
            sIsProxy = SPUtils.get(this, "isSaleman", "N").equals("Y");
        }
        return sIsProxy;
    }
    public final String getType() {
        return isProxy() ? "proxy" : "normal";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so that classes kept in secondary dex files
        // can be loaded during startup.
        MultiDex.install(this);
    }

    private CookieStore mCookieStore;// 保存cookie信息
    public OkHttpClient okHttpClient;

    /**
     * Returns null unless both the stored username and the stored password are non-empty. It
     * otherwise lazily creates a PersistentCookieStore object, separate from the one given to the
     * client's cookie jar in initialOKHttp.
     */
    public CookieStore getCookieStore() {
        String mName = (String) SPUtils.get(this, "username", "");
        String mPassword = (String) SPUtils.get(this, "password", "");
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mPassword)) {
            return null;
        } else {
            if (mCookieStore == null) {
                mCookieStore = new PersistentCookieStore(getApplicationContext());
            }
            return mCookieStore;
        }
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.mCookieStore = cookieStore;
    }

    private UserInfoSucessBean userInfoBean;//用户信息对象

    /**
     * Lazily deserializes the bean stored under "user_info". If nothing is stored it stays null
     * and is looked up again on the next call.
     */
    public UserInfoSucessBean getUserInfoBean() {
        if (userInfoBean == null) {
            userInfoBean = SPUtils.getObject(this, "user_info", UserInfoSucessBean.class);
        }
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoSucessBean userInfoBean, String name, String pwd, String isSaleman, String shopId) {
        // When the incoming bean has no mobile number, the number from the cached or stored bean
        // is copied into it, so the known number survives a response that omits it.
        if (TextUtils.isEmpty(userInfoBean.getUserMobile())) {
            this.userInfoBean = getUserInfoBean();
            if (this.userInfoBean != null) {
                userInfoBean.setUserMobile(this.userInfoBean.getUserMobile());
            }
        }

        this.userInfoBean = userInfoBean;


        SPUtils.put(this, "username", name);
        SPUtils.put(this, "password", pwd);
        SPUtils.put(this, "isSaleman", isSaleman);
        // Resets the proxy cache so isProxy reads the isSaleman value just written.
        sIsProxy = null;
        SPUtils.put(this, "saleman_shop_id", shopId);



        // Saved under the same key that getUserInfoBean reads back.
        SPUtils.saveObject(this, "user_info", userInfoBean);
    }

    private void initialOKHttp() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        // Timeouts are 10 s to connect and 30 s for reads and writes. Application interceptors run
        // in the order they are added, so LoggerInterceptor sees each request before
        // ReLoginIntercetor. Hostname checks are delegated to the platform's default verifier.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("shop", true))
                .addInterceptor(new ReLoginIntercetor())
                .cookieJar(cookieJar)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();
        // Hands the finished client to OkHttpUtil for the app's shared use.
        OkHttpUtil.initClient(okHttpClient);
    }



    //*********************************************************购物车逻辑代码*******************************************************************//

    private DataShop[] mDataShop;//购物车
    public static DBServer mServer;

    /**
     * Returns the cart's total quantity after the merge, as computed by changeDataShop.
     */
    public int addDataShop(DataShop dataShop) {
        return changeDataShop(dataShop);
    }

    /**
     * Replaces the whole cart in memory and overwrites the database copy with the same array.
     */
    public void setDateShop(DataShop[] dataShop) {
        this.mDataShop = dataShop;
        mServer.updateDataShopCart(this.mDataShop);
    }


    /**
     * Loads from the database only while the cache is null. A null result is left null, so later
     * calls query again.
     */
    public DataShop[] getDataShop() {
        if (mDataShop == null) {
            /** 连接本地数据库中的商品信息 */
            mDataShop = mServer.getDataShopCart();
        }

        return mDataShop;
    }


    /**
     * Synchronized on the application object. An item that equals an existing entry adds its
     * number to that entry; otherwise the array grows by one. Example: with cart [A×2], adding A×3
     * gives A×5 and returns 5; then adding B×1 gives [A×5, B×1] and returns 6. With no cart yet,
     * the new array holds only this item and its own number is returned.
     */
    private synchronized int changeDataShop(DataShop dataShop) {
        mDataShop = getDataShop();
        if (mDataShop != null) {
            boolean isAddSame = false;
            for (DataShop item : mDataShop) {
                if (dataShop.equals(item)) {
                    isAddSame = true;
                    item.addNumber(dataShop.getNumber());
                    break;
                }
            }

            if (!isAddSame) {
                DataShop[] temp = mDataShop;
                mDataShop = new DataShop[mDataShop.length + 1];
                System.arraycopy(temp, 0, mDataShop, 0, temp.length);
                mDataShop[temp.length] = dataShop;
            }
            mServer.updateDataShopCart(mDataShop);

            return getShopNum();

        } else {
            mDataShop = new DataShop[]{dataShop};
            mServer.updateDataShopCart(mDataShop);
            return dataShop.getNumber();
        }
    }

    /**
     * Sums the number of every cart item and returns 0 when there is no cart.
     */
    public int getShopNum() {
        mDataShop = getDataShop();
        int resultNum = 0;
        if (mDataShop == null) {
            return resultNum;
        } else {
            for (DataShop item : mDataShop) {
                resultNum += item.getNumber();
            }
            return resultNum;
        }
    }


    /**
     * Clears the memory cache and the database table together, so getDataShop will not reload old
     * items.
     */
    public void emptyDataShop() {
        mDataShop = null;
        mServer.emptyDataShopCart();
    }

    /**
     * Logs out: removes all stored cookies, drops the cookie store reference, and deletes the
     * saved user info. It then blanks the credentials and resets isSaleman to "N", so
     * getCookieStore returns null afterwards.
     */
    public void clear() {
        if (mCookieStore == null) {
            mCookieStore = new PersistentCookieStore(getApplicationContext());
        }
        mCookieStore.removeAll();
        setCookieStore(null);

        SPUtils.remove(this, "user_info");
        sIsProxy = null;
        userInfoBean = null;
        SPUtils.put(instance, "username", "");
        SPUtils.put(instance, "password", "");
        SPUtils.put(instance, "isSaleman", "N");
        SPUtils.put(instance, "saleman_shop_id", "");
    }

    public String getStringContent(int resId) {
        return getApplicationContext().getString(resId);
    }


    // 按店铺分组购物车商品
    private DataShop[][] groupByShop(DataShop[] excluded) {
        // Drops cart items equal to any entry of excluded, then groups the rest by shop id in
        // order of first appearance. Example: [A(s1), B(s2), C(s1)] excluding B gives [[A, C]].
        // Returns null when there is no cart or nothing remains.
        mDataShop = getDataShop();
        if (mDataShop == null) {
            return null;
        }
        boolean isSame = false;
        DataShop[] remaining = null;
        if (excluded != null) {
            ArrayList<DataShop> remainingList = new ArrayList<>();
            // The labelled continue skips an item as soon as it matches any excluded entry.
            kept:
            for (DataShop dataShop : mDataShop) {
                for (DataShop itemDel : excluded) {
                    if (dataShop.equals(itemDel)) {
                        continue kept;
                    }
                }
                remainingList.add(dataShop);
            }
            DataShop[] dataShopArray = new DataShop[remainingList.size()];
            remaining = remainingList.toArray(dataShopArray);
        } else {
            remaining = mDataShop;
        }

        if (remaining.length == 0) {
            return null;
        } else {
            ArrayList<ArrayList<DataShop>> arrayList = new ArrayList<>();
            for (DataShop item : remaining) {
                // For the first item the group list is empty, so the loop does not run and isSame
                // keeps its initial false, which starts a new group. For every later item the loop
                // sets isSame, and it stays true only when the break happens on a match.
                for (int j = 0; j < arrayList.size(); j++) {
                    if (item.getShopInfId().equals(arrayList.get(j).get(0).getShopInfId())) {
                        isSame = true;
                        arrayList.get(j).add(item);
                        break;
                    } else {
                        isSame = false;
                    }
                }

                if (!isSame) {
                    ArrayList<DataShop> itemList = new ArrayList<>();
                    itemList.add(item);
                    arrayList.add(itemList);
                }

            }

            // Copies each group list into its own row of the jagged array.
            DataShop[][] dataShops = new DataShop[arrayList.size()][];
            for (int j = 0; j < dataShops.length; j++) {
                dataShops[j] = new DataShop[arrayList.get(j).size()];
                dataShops[j] = arrayList.get(j).toArray(dataShops[j]);
            }
            return dataShops;
        }
    }

    // infoStr 格式: 店铺ID s skuId,数量,选中状态 : ... | 下一个店铺
    public Map<String, String> getShopCartParam(int state, DataShop[] dataShopDel, String shopInfId, int shopCheckState, String skuId, int skuIdCheckState, int num) {
        // infoStr holds groups separated by "|". Each group is the shop id, then "s", then items
        // separated by ":", where each item is "skuId,number,flag". Example: shop 7 with sku a×2
        // checked and b×1 unchecked, under ST_NOCHANGE with no target, gives "7sa,2,1:b,1,0" and
        // isSelectAll 0. Returns null when groupByShop finds nothing.
        Map<String, String> params = null;
        DataShop[][] shopGroups = groupByShop(dataShopDel);
        int isSelectAll = 1;//是否全部选中，0 否，1是
        if (shopGroups != null && shopGroups.length != 0) {
            StringBuffer shopParam = new StringBuffer();
            for (DataShop[] dataShopItems : shopGroups) {
                shopParam.append(dataShopItems[0].getShopInfId());
                shopParam.append("s");
                for (DataShop dataShop : dataShopItems) {
                    shopParam.append(dataShop.getSkuId());
                    shopParam.append(",");
                    int numResult = 0;
                    // With num 0, every item keeps its stored count. Otherwise only the item
                    // matching both shopInfId and skuId changes. Example: with stored 2 and num 3,
                    // ST_ADD_NUM writes 5 and other states write 3.
                    if (num != 0) {
                        if (state == ST_ADD_NUM && dataShop.getShopInfId().equals(shopInfId) && dataShop.getSkuId().equals(skuId)) {
                            numResult = dataShop.getNumber() + num;
                            shopParam.append(numResult);
                        } else if (dataShop.getShopInfId().equals(shopInfId) && dataShop.getSkuId().equals(skuId)) {
                            shopParam.append(num);
                        } else {
                            shopParam.append(dataShop.getNumber());
                        }
                    } else {
                        shopParam.append(dataShop.getNumber());
                    }

                    shopParam.append(",");

                    // isSelectAll starts at 1 and drops to 0 whenever an item's flag is written as
                    // 0.
                    switch (state) {
                        case ST_SELECT:
                            shopParam.append(1);//1代表选中
                            break;
                        case ST_NO_SELECT:
                            isSelectAll = 0;
                            shopParam.append(0);//0代表未选中
                            break;
                        case ST_NOCHANGE:
                            // An empty or null skuId targets the whole shop, so every item of that
                            // shop takes shopCheckState.
                            if (dataShop.getShopInfId().equals(shopInfId) && TextUtils.isEmpty(skuId)) {
                                shopParam.append(shopCheckState);
                                if (shopCheckState == 0) {
                                    isSelectAll = 0;
                                }
                            } else if (dataShop.getShopInfId().equals(shopInfId) && dataShop.getSkuId().equals(skuId)) {
                                shopParam.append(skuIdCheckState);
                                if (skuIdCheckState == 0) {
                                    isSelectAll = 0;
                                }
                            } else {
                                shopParam.append(dataShop.getCheckState());
                                if (dataShop.getCheckState() == 0) {
                                    isSelectAll = 0;
                                }
                            }
                            break;
                        default:
                            shopParam.append(dataShop.getCheckState());
                            if (dataShop.getCheckState() == 0) {
                                isSelectAll = 0;
                            }
                            break;

                    }
                    shopParam.append(":");
                }
                // Removes the ":" after the shop's last item. Each group has at least one item, so
                // there is always one to remove.
                shopParam.delete(shopParam.length() - 1, shopParam.length());
                shopParam.append("|");
            }
            // Removes the trailing "|" after the last shop.
            shopParam.delete(shopParam.length() - 1, shopParam.length());
            params = new HashMap<String, String>();
            params.put("infoStr", shopParam.toString());
            params.put("isSelectAll", isSelectAll + "");
        }
        return params;
    }

    private String deviceUserId;
    public String getDeviceUserId(){
        // An empty value counts as not loaded, so the "userInfo" preferences are read again on
        // each call while it stays empty.
        if(TextUtils.isEmpty(deviceUserId)){
            deviceUserId = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("DeviceUserId","");
        }

        return deviceUserId;
    }

    public void setDeviceUserId(String deviceUserId) {
        this.deviceUserId = deviceUserId;
        // Updates the cache at once and writes the preference asynchronously with apply.
        getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("DeviceUserId",deviceUserId).apply();
    }


    private String channelId;
    public String getChannelId(){
        // Same caching rule as getDeviceUserId: reread from the "userInfo" preferences while
        // empty.
        if(TextUtils.isEmpty(channelId)){
            channelId = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("channelId","");
        }

        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        getSharedPreferences("userInfo",Context.MODE_PRIVATE).edit().putString("channelId",channelId).apply();
    }
}
