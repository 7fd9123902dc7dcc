/*
 * Holds the app's settings as strings with built-in defaults and shares them through one lazily
 * created instance. Switches default to "0" or "close", identifier fields start with fixed text,
 * counts and timers are numbers kept as text, and several fields are comma-separated name lists.
 * Every accessor only reads or replaces its field, so parsing, splitting and comparing are left to
 * callers. Because getSplashModle returns the same object each time, a setter called anywhere
 * changes what later readers of that instance see.
 */
package com.renratia.zhufudashi.videowallper.model;

import java.util.List;

public class SplashModle {
    /**
     * Null until the first getSplashModle call.
     */
    private static SplashModle splashModle;
    /**
     * These switches are stored as text, so a reader compares strings such as "0" rather than
     * testing a boolean.
     */
    private String openall = "0";
    private String openaddm = "0";
    private String openadbb = "0";
    private String openadurl = "0";
    /**
     * These five fields have their accessors only at the end of the class, with the setters listed
     * before the getters.
     */
    private String csjappid = "YOUR_CSJ_APP_ID";
    private String csjbannerid = "YOUR_CSJ_BANNER_ID";
    private String csjbanneridp = "YOUR_CSJ_BANNER_ID_P";
    private String csjinterid = "YOUR_CSJ_INTER_ID";
    private String csjinteridkp = "YOUR_CSJ_INTER_ID_KP";
    private String appid = "YOUR_APP_ID";
    private String bannerid = "YOUR_BANNER_ID";
    private String splashid = "YOUR_SPLASH_ID";
    private String interid = "YOUR_INTER_ID";
    private String nativedtkp = "YOUR_NATIVE_DTKP_ID";
    private String nativedtnr = "YOUR_NATIVE_DTNR_ID";
    private String nativestxw = "YOUR_NATIVE_STXW_ID";

    /**
     * The Q-suffixed fields start with the same text as the matching fields above, so the two sets
     * read alike until one of them is set.
     */
    private String appidQ = "YOUR_APP_ID";
    private String banneridQ = "YOUR_BANNER_ID";
    private String splashidQ = "YOUR_SPLASH_ID";
    private String interidQ = "YOUR_INTER_ID";
    private String nativedtkpQ = "YOUR_NATIVE_DTKP_ID";
    private String nativedtnrQ = "YOUR_NATIVE_DTNR_ID";
    private String nativestxwQ = "YOUR_NATIVE_STXW_ID";

    /**
     * Seven more switches, each "0" by default; no accessor gives them any meaning.
     */
    private String opena = "0";
    private String openb = "0";
    private String openc = "0";
    private String opend = "0";
    private String opene = "0";
    private String openf = "0";
    private String openi = "0";
    /**
     * adurldm, adurlbb and adurl hold addresses as plain text; nothing in this class fetches or
     * checks them.
     */
    private String adurldm = "http://market.example/webtab/zhufudaquanweb.TXT";
    private String adurlbb = "http://app.dict.baidu.com/dictapp/game/game5";
    private String adurl = "http://home.example/zhufuhomejson.txt";
    /**
     * The query part is already percent-encoded, so encoding it again would turn each % into %25.
     */
    private String gzhurl = "https://hanyu.baidu.com/s?wd=%E6%98%A5%E8%8A%82%E7%A5%9D%E7%A6%8F%E8%AF%AD&query=%E7%A5%9D%E7%A6%8F%E8%AF%AD&srcid=28250&from=kg1";
    /**
     * downad and marketgood default to "close" rather than "0", so checks written for the "0"
     * switches do not fit them.
     */
    private String downad = "close";
    /**
     * Counts are kept as text. A caller needing the number must parse it: Integer.parseInt("10")
     * gives 10, and a non-numeric value set later would throw NumberFormatException there.
     */
    private String interidnum = "10";
    private String nativeadnum = "2";
    private String marketgood = "close";
    /**
     * closenativead, closebannerad and splautorun hold the same 19 lower-case comma-separated
     * names by default, so a case-sensitive match needs the compared name lower-cased.
     */
    private String closenativead = "xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";
    private String closebannerad = "xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";
    private String splautorun = "xiaomi,redmi,vivo,oppo,realme,oneplus,huawei,honor,meizu,samsung,google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";
    /**
     * The first entry is a number followed by names, so splitting on commas yields tokens of mixed
     * kinds.
     */
    private String version = "505,vivo,oppo,realme,oneplus,huawei,honor，xiaomi,redmi";
    /**
     * Like the counts above, timectl is "10" held as text.
     */
    private String timectl = "10";
    /**
     * Some entries carry spaces on either side of a comma. Splitting on "," alone keeps those
     * spaces, giving tokens such as "beijing " that need trimming before comparison.
     */
    private String opencity = " xiamen,beijing ,shanghai ,guangzhou ,shenzhen ,dongguang ,suzhou ,langfang, chengdu, sichuan ,chongqing ,hangzhou ,nanjing ,wuhan, xian ,tianjin";
    /**
     * The nine names in each of these two lists are the last nine names of the longer lists above.
     */
    private String closespashad = "google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";//开屏广告
    private String closespashnativead = "google,nubia,zte,nokia,htc,lg,moto,coolpad,sony";//开屏信息流广告
    /**
     * Has no default, so getArr returns null until setArr is called.
     */
    private List<Integer> arr;
    /**
     * Creates the instance on the first call and returns that same one afterwards. The implicit
     * public constructor still lets other code build separate objects that this method never
     * returns.
     */
    public static SplashModle getSplashModle(){
        if (splashModle == null) {
            splashModle = new SplashModle();

        }
        return splashModle;
    }

    /**
     * opencity and timectl are passed through raw, without trimming or parsing.
     */
    public String getOpencity() {
        return opencity;
    }
    public void setOpencity(String opencity) {
        this.opencity = opencity;
    }
    public String getTimectl() {
        return timectl;
    }
    public void setTimectl(String timectl) {
        this.timectl = timectl;
    }
    /**
     * version is returned exactly as stored, including its numeric first entry.
     */
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    public String getClosespashad() {
        return closespashad;
    }
    public void setClosespashad(String closespashad) {
        this.closespashad = closespashad;
    }
    public String getClosespashnativead() {
        return closespashnativead;
    }
    public void setClosespashnativead(String closespashnativead) {
        this.closespashnativead = closespashnativead;
    }

    /**
     * The name-list accessors return the whole comma-separated string, so membership tests happen
     * in the callers.
     */
    public String getSplautorun() {
        return splautorun;
    }
    public void setSplautorun(String splautorun) {
        this.splautorun = splautorun;
    }

    public String getClosenativead() {
        return closenativead;
    }
    public void setClosenativead(String closenativead) {
        this.closenativead = closenativead;
    }

    public String getClosebannerad() {
        return closebannerad;
    }
    public void setClosebannerad(String closebannerad) {
        this.closebannerad = closebannerad;
    }

    public String getInteridnum() {
        return interidnum;
    }
    public void setInteridnum(String interidnum) {
        this.interidnum = interidnum;
    }

    public String getNativeadnum() {
        return nativeadnum;
    }
    public void setNativeadnum(String nativeadnum) {
        this.nativeadnum = nativeadnum;
    }

    public String getMarketgood() {
        return marketgood;
    }
    public void setMarketgood(String marketgood) {
        this.marketgood = marketgood;
    }

    /**
     * The accessors are named for "openDownad" while the field is downad. Mapping by field name
     * and mapping by bean property name therefore see different keys.
     */
    public String getOpenDownad() {
        return downad;
    }
    public void setOpenDownad(String downad) {
        this.downad = downad;
    }

    /**
     * The switch accessors neither validate nor convert, so "1" or any other text is stored as
     * given.
     */
    public String getOpenall() {
        return openall;
    }
    public void setOpenall(String openall) {
        this.openall = openall;
    }

    public String getOpenaddm() {
        return openaddm;
    }
    public void setOpenaddm(String openaddm) {
        this.openaddm = openaddm;
    }

    public String getOpenadbb() {
        return openadbb;
    }
    public void setOpenadbb(String openadbb) {
        this.openadbb = openadbb;
    }

    public String getOpenadurl() {
        return openadurl;
    }
    public void setOpenadurl(String openadurl) {
        this.openadurl = openadurl;
    }

    /**
     * The identifier setters accept any string, including null, and the getter then returns it
     * unchanged.
     */
    public String getAppid() {
        return appid;
    }
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBannerid() {
        return bannerid;
    }
    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getSplashid() {
        return splashid;
    }
    public void setSplashid(String splashid) {
        this.splashid = splashid;
    }

    public String getInterid() {
        return interid;
    }

    public void setInterid(String interid) {
        this.interid = interid;
    }

    public String getNativedtkp() {
        return nativedtkp;
    }

    public void setNativedtkp(String nativedtkp) {
        this.nativedtkp = nativedtkp;
    }

    public String getNativedtnr() {
        return nativedtnr;
    }

    public void setNativedtnr(String nativedtnr) {
        this.nativedtnr = nativedtnr;
    }

    public String getNativestxw() {
        return nativestxw;
    }

    public void setNativestxw(String nativestxw) {
        this.nativestxw = nativestxw;
    }

    /**
     * The Q-suffixed accessors mirror the ones above, field for field.
     */
    public String getAppidQ() {
        return appidQ;
    }

    public void setAppidQ(String appidQ) {
        this.appidQ = appidQ;
    }

    public String getBanneridQ() {
        return banneridQ;
    }

    public void setBanneridQ(String banneridQ) {
        this.banneridQ = banneridQ;
    }

    public String getSplashidQ() {
        return splashidQ;
    }

    public void setSplashidQ(String splashidQ) {
        this.splashidQ = splashidQ;
    }

    public String getInteridQ() {
        return interidQ;
    }

    public void setInteridQ(String interidQ) {
        this.interidQ = interidQ;
    }

    public String getNativedtkpQ() {
        return nativedtkpQ;
    }

    public void setNativedtkpQ(String nativedtkpQ) {
        this.nativedtkpQ = nativedtkpQ;
    }

    public String getNativedtnrQ() {
        return nativedtnrQ;
    }

    public void setNativedtnrQ(String nativedtnrQ) {
        this.nativedtnrQ = nativedtnrQ;
    }

    public String getNativestxwQ() {
        return nativestxwQ;
    }

    public void setNativestxwQ(String nativestxwQ) {
        this.nativestxwQ = nativestxwQ;
    }

    /**
     * The accessors for opena through openi follow the same plain pattern as the other switches.
     */
    public String getOpena() {
        return opena;
    }

    public void setOpena(String opena) {
        this.opena = opena;
    }

    public String getOpenb() {
        return openb;
    }

    public void setOpenb(String openb) {
        this.openb = openb;
    }

    public String getOpenc() {
        return openc;
    }

    public void setOpenc(String openc) {
        this.openc = openc;
    }

    public String getOpend() {
        return opend;
    }

    public void setOpend(String opend) {
        this.opend = opend;
    }

    public String getOpene() {
        return opene;
    }

    public void setOpene(String opene) {
        this.opene = opene;
    }

    public String getOpenf() {
        return openf;
    }

    public void setOpenf(String openf) {
        this.openf = openf;
    }

    public String getOpeni() {
        return openi;
    }

    public void setOpeni(String openi) {
        this.openi = openi;
    }

    /**
     * The URL accessors only store and return text.
     */
    public String getAdurldm() {
        return adurldm;
    }

    public void setAdurldm(String adurldm) {
        this.adurldm = adurldm;
    }

    public String getAdurlbb() {
        return adurlbb;
    }

    public void setAdurlbb(String adurlbb) {
        this.adurlbb = adurlbb;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getGzhurl() {
        return gzhurl;
    }

    public void setGzhurl(String gzhurl) {
        this.gzhurl = gzhurl;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every user
     * of the shared instance.
     */
    public List<Integer> getArr() {
        return arr;
    }

    public void setArr(List<Integer> arr) {
        this.arr = arr;
    }

    /**
     * These setters come before their getters but behave like every other accessor pair.
     */
    public void setCsjappid(String csjappid) {
        this.csjappid = csjappid;
    }
    public void setCsjbannerid(String csjbannerid) {
        this.csjbannerid = csjbannerid;
    }
    public void setCsjbanneridp(String csjbanneridp) {
        this.csjbanneridp = csjbanneridp;
    }
    public void setCsjinterid(String csjinterid) {
        this.csjinterid = csjinterid;
    }
    public void setCsjinteridkp(String csjinteridkp) {
        this.csjinteridkp = csjinteridkp;
    }
    public String getCsjappid() {
        return csjappid;
    }
    public String getCsjbannerid() {
        return csjbannerid;
    }
    public String getCsjbanneridp() {
        return csjbanneridp;
    }
    public String getCsjinterid() {
        return csjinterid;
    }
    public String getCsjinteridkp() {
        return csjinteridkp;
    }

}
