// Stand-in for the media library's listener event processor.
package ads;

public interface Processor {
    void process(Object listener);
}
