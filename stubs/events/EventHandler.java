// Stand-in for the media library's event handler type.
package events;

public interface EventHandler {
}
