// Stand-in for Play Core InstallState (not the real library): one snapshot of an update's install status and download progress.
package f.f.b.d.a.d;

public class InstallState {
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytes;

    public InstallState(int status, int errorCode, long bytesDownloaded, long totalBytes) {
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    /** Bytes downloaded so far. */
    public long a() {
        return bytesDownloaded;
    }

    /** Error code, 0 when there is no error. */
    public int b() {
        return errorCode;
    }

    /** Install status (for example 2 = downloading, 11 = downloaded). */
    public int c() {
        return status;
    }

    /** Total bytes to download. */
    public long d() {
        return totalBytes;
    }

    @Override
    public String toString() {
        return "InstallState{status=" + status + ", errorCode=" + errorCode
                + ", bytesDownloaded=" + bytesDownloaded + ", totalBytes=" + totalBytes + "}";
    }
}
