/*
 * Holds the mod's fixed identity: the namespace id, the display name, and the shared logger named
 * after that display name.
 */
package tn.nightbeam.fishermanhouse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Constants {
    public static final String MOD_ID = "fisherman_house";
    public static final String MOD_NAME = "Fisherman's Coast";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    private Constants() {
    }
}
