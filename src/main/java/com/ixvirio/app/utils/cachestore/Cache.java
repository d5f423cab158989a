package com.ixvirio.app.utils.cachestore;

/**
 * Cache
 * <p/>
 *
 * @describe 缓存每条信息
 */
public class Cache {
    //过期时间最大值，保存此值时默认永不过期
    public static final int EXPIRE_FOREVER = Integer.MAX_VALUE;
    /**
     * Fields never change after construction. saveTime and expire use the same time unit as
     * ConfigProvider.getCurrentTime.
     */
    private String key;
    private String content;
    private int expire;
    private long saveTime;

    /**
     * Argument order is saveTime before expire, the reverse of CacheStore.save.
     */
    Cache(String key, String content, long saveTime, int expire) {
        this.saveTime = saveTime;
        this.key = key;
        this.content = content;
        this.expire = expire;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }

    /**
     * 将缓存格式化为String
     *
     * @param bDefault 默认的字符串
     * @return 将value格式化为String，不成功返回bDefault
     */
    public String getString(String bDefault) {
        return Utils.toString(content, bDefault);
    }

    /**
     * 将缓存格式化为Int
     *
     * @param bDefault 默认的Int
     * @return 将缓存格式化为Int，不成功返回bDefault
     */
    public int getInt(int bDefault) {
        return Utils.toInt(content, bDefault);
    }

    /**
     * 将缓存格式化为Long
     *
     * @param bDefault 默认的Long
     * @return 将缓存格式化为Long，不成功返回bDefault
     */
    public long getLong(long bDefault) {
        return Utils.toLong(content, bDefault);
    }

    /**
     * 将缓存格式化为Short
     *
     * @param bDefault 默认的Short
     * @return 将缓存格式化为Short，不成功返回bDefault
     */
    public short getShort(short bDefault) {
        return Utils.toShort(content, bDefault);
    }

    /**
     * 将缓存格式化为Float
     *
     * @param bDefault 默认的Float
     * @return 将缓存格式化为Float，不成功返回bDefault
     */
    public float getFloat(float bDefault) {
        return Utils.toFloat(content, bDefault);
    }

    /**
     * 将缓存格式化为Double
     *
     * @param bDefault 默认的Double
     * @return 将缓存格式化为Double，不成功返回bDefault
     */
    public double getDouble(double bDefault) {
        return Utils.toDouble(content, bDefault);
    }

    /**
     * 将缓存格式化为Byte
     *
     * @param bDefault 默认的Byte
     * @return 将缓存格式化为Byte，不成功返回bDefault
     */
    public byte getByte(byte bDefault) {
        return Utils.toByte(content, bDefault);
    }

    /**
     * 将缓存格式化为Char
     *
     * @param bDefault 默认的char
     * @return 将缓存格式化为Char，不成功返回bDefault
     */
    public char getChar(char bDefault) {
        return Utils.toChar(content, bDefault);
    }

    /**
     * 将缓存格式化为Boolean
     *
     * @param bDefault 默认的Boolean
     * @return 将缓存格式化为Boolean，不成功返回bDefault
     */
    public boolean getBoolean(boolean bDefault) {
        return Utils.toBoolean(content, bDefault);
    }

    public int getExpire() {
        return expire;
    }

    /**
     * An entry expires once the current time is strictly past saveTime + expire. For example, with
     * saveTime 1000 and expire 500 it is still valid at 1500 and expired from 1501. DBCacheStore's
     * cleanup SQL uses the same test.
     */
    public boolean isExpire() {
        if (expire == EXPIRE_FOREVER) {
            return false;
        }
        return CacheManager.getTimeProvider().getCurrentTime() > saveTime + expire;
    }

    @Override
    public String toString() {
        return "Cache#key:" + key + ",content:" + content + ",expire:" + expire + ",saveTime:" + saveTime;
    }
}
