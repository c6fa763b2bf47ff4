/*
 * Holds a loading flag, a ready flag and an optional top AdInfo as public mutable fields. Its
 * toString prints all three.
 */
package ad.bridge;

public class AdStatusInfo {
    public boolean isLoading;
    public boolean isReady;
    public AdInfo topAdInfo;

    public AdStatusInfo(boolean loading, boolean ready, AdInfo adInfo) {
        this.isLoading = loading;
        this.isReady = ready;
        this.topAdInfo = adInfo;
    }

    /**
     * A missing topAdInfo prints as "null" rather than being dereferenced. The label reads
     * ATAdStatusInfo, not the class name.
     */
    @Override
    public String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("ATAdStatusInfo{isLoading=");
        sb.append(this.isLoading);
        sb.append(", isReady=");
        sb.append(this.isReady);
        sb.append(", topAdInfo=");
        AdInfo aTAdInfo = this.topAdInfo;
        if (aTAdInfo == null) {
            str = "null";
        } else {
            str = aTAdInfo.toString();
        }
        sb.append(str);
        sb.append('}');
        return sb.toString();
    }
}
