// Stand-in for the media library's seek map.
package ads;

public interface PositionMap {
}
