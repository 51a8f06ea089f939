package tn.nightbeam.fishermanhouse.platform;

import java.nio.file.Path;

/** Access to loader functionality without exposing loader classes to common code. */
public interface Platform {

    /**
     * The loader's config directory.
     */
    Path configDir();
}
