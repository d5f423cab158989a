/*
 * Plain record of one downloaded core's version, source, zip name and sizes.
 */
package lorrador.core.download;

public class CoreInfo {
    public String version = "";
    public String url = "";
    public String fileMd5 = "";
    public long totalSize = 0L;
    public long dexJarSize = 0L;
    public long libSoSize = 0L;
}
