// Stand-in for the Kiip SDK's Poptart (me.kiip.sdk.Poptart): the reward offered for a saved moment.
package me.kiip.sdk;

public class Poptart {

    private final Kiip kiip;
    private final String momentId;

    Poptart(Kiip kiip, String momentId) {
        this.kiip = kiip;
        this.momentId = momentId;
    }

    String getMomentId() {
        return momentId;
    }

    Kiip getKiip() {
        return kiip;
    }
}
