/*
 * Fetches the bytes at dataFile on a new thread and reports completion through the handler.
 */
package stage;

import android.os.Handler;

import app.core.StreamUtils;

import java.net.URL;

/**
 * Downloads a stage file off the main thread, then sends message 99 to the handler. rawData stays
 * null when the download fails.
 */
public final class DataTask {
    public final Handler handler;
    public String dataFile;
    public byte[] rawData;

    public DataTask(Handler handler) {
        this.handler = handler;
    }

    public void execute() {
        // dataFile is copied here, so it has to be set before execute; changes after the call do
        // not affect this download.
        final String url = dataFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    rawData = StreamUtils.readBytes(new URL(url).openStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent after success and failure alike; the handler tells them apart by checking
                // rawData.
                handler.sendEmptyMessage(99);
            }
        }).start();
    }
}
