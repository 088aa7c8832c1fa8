// Stand-in for the media library's object pool.
package ads;

public final class Pool {
    public final int size;

    public Pool(int size) {
        this.size = size;
    }
}
