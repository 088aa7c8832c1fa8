/*
 * Wraps one AdRequestParcel in a final field and does nothing else.
 */
package ads.banner;

import adrequest.AdRequestParcel;

public final class AdRequestHolder {
    public final AdRequestParcel adRequest;

    public AdRequestHolder(AdRequestParcel adRequest) {
        super();
        this.adRequest = adRequest;
    }
}
