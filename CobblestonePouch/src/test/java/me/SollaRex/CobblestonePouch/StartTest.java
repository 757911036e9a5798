/*
 * Checks what enabling the plugin does: the log lines it prints, the bStats and plugin config
 * files it writes, and a give command and pickup played through the test server. It also covers
 * the bStats opt-out and the update check against a set published version. Each start gets its own
 * folder, so files left by one start cannot satisfy another test's checks.
 */
package me.SollaRex.CobblestonePouch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class StartTest extends PluginTest {
    @Test
    void enableSavesTheConfigRegistersTheCommandAndListenersAndStartsBstats() throws Exception {
        // The whole printed output is the failure message, so a missing line shows what was
        // printed instead.
        assertTrue(printed().contains("[log] INFO CobblestonePouch has been successfully enabled!"), printed());
        assertTrue(printed().contains("CobblestonePouch is collecting data for bStats!"));
        assertTrue(new File(folder, "bStats/config.yml").isFile());
        // The saved config must match the packaged config.yml exactly.
        assertEquals(Files.readString(Path.of("target/classes/config.yml")),
                Files.readString(new File(folder, "CobblestonePouch/config.yml").toPath()));

        // "*" gives Steve every permission. Only Steve picks up, so all five stored items come
        // from that pickup.
        String out = run("join Steve *", "Steve /cp give", "Steve pickup 5", "Steve left");
        assertTrue(out.contains("[Steve] §aYou received a cobblestone pouch."), out);
        assertEquals(5, stored("Steve"));
        assertTrue(out.contains("[Steve] §eType in chat how much cobblestone to withdraw"), out);
    }

    @Test
    void withBstatsDisabledBstatsWritesNothing() throws Exception {
        // A separate folder keeps the bStats folder from the default start out of this check.
        File other = new File(folder, "other");
        Path config = other.toPath().resolve("CobblestonePouch/config.yml");
        Files.createDirectories(config.getParent());
        // Only the bStats flag changes, so the rest of the config stays as packaged.
        Files.writeString(config, Files.readString(Path.of("target/classes/config.yml"))
                .replace("bstats-enabled: true", "bstats-enabled: false"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        start(other, out);
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("CobblestonePouch is not collecting data for bStats!"));
        assertFalse(new File(other, "bStats").exists());
    }

    @Test
    void updateCheckReportsOnlyAPublishedVersionOtherThanItsOwn() throws Exception {
        String own = CobblestonePouch.instance.getDescription().getVersion();
        try {
            // "99.0" differs from the plugin's own version and should produce the notice; the own
            // version should not.
            for (String published : new String[] {"99.0", own}) {
                publishedVersion = published;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                StandInServer started = start(new File(folder, published), out);
                // The notice comes from an async task, so the output is read only after those
                // threads finish.
                started.getServer().awaitAsyncTasks();
                assertEquals(!published.equals(own), out.toString(StandardCharsets.UTF_8)
                        .contains("There is a new update available for CobblestonePouches!"), published);
            }
        } finally {
            // Resets the value even when an assertion fails, so later tests start from an empty
            // value.
            publishedVersion = "";
        }
    }
}
