// Stand-in for the services library's handler callback: counts the messages it sees and lets
// those of the given kind through to the handler.
package j2;

import android.os.Handler;
import android.os.Message;

public class a1_2 implements Handler.Callback {
    public final int passWhat;
    public int seen;

    public a1_2(int passWhat) {
        this.passWhat = passWhat;
    }

    @Override
    public boolean handleMessage(Message message) {
        seen++;
        return message.what != passWhat;
    }
}
