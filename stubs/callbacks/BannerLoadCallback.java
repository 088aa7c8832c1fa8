// Stand-in for the ad SDK's banner callback.
package callbacks;

import androidx.fragment.app.m_2;

public class BannerLoadCallback extends m_2 {
}
