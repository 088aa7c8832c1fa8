// Stand-in for the media library's extractor output.
package ads;

public interface OutputSink {
    void endOutputs();

    SampleOutput createOutput(int id, int type);

    void setPositionMap(PositionMap positionMap);
}
