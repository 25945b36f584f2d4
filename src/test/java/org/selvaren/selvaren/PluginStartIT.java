/*
 * Runs the packaged plugin jar in a separate JVM running StandInServer on a temporary server
 * folder, starting it twice on the same folder. The first start checks the enable log and the
 * extracted web tree. The second checks that an edited file is replaced by the jar's copy.
 */
package org.selvaren.selvaren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drops the built plugin jar into a fresh server folder and starts the stand-in server on it. */
class PluginStartIT {
    @TempDir
    Path server;

    private String startServer() throws Exception {
        // Finds the jar or class folder that holds JavaPlugin on the test classpath and uses it as
        // the child JVM's classpath.
        String standIn = Path.of(JavaPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", standIn, "org.bukkit.plugin.java.StandInServer", server.toString())
                .redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the child from blocking on a full pipe.
        String console = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // StandInServer catches errors per jar, so exit code 0 alone does not prove the plugin
        // enabled; the console checks cover that.
        assertEquals(0, process.waitFor(), console);
        return console;
    }

    @Test
    void enablingThePluginExtractsTheWebFilesAndLogsInGreen() throws Exception {
        Files.createDirectories(server.resolve("plugins"));
        // Needs the jar already built under target before this test runs.
        Files.copy(Path.of("target", "selvaren-1.0.jar"), server.resolve("plugins/selvaren-1.0.jar"));

        String console = startServer();
        String enabled = "[Server] Enabling SelvaRen" + System.lineSeparator();
        String updated = "\u001B[32mweb files updated\u001B[0m" + System.lineSeparator();
        // Joining both lines requires the green message to follow the enable line directly,
        // wrapped in the green and reset codes.
        assertTrue(console.contains(enabled + updated), console);

        Path web = server.resolve("plugins/SelvaRen/web");
        try (Stream<Path> files = Files.walk(web)) {
            assertEquals(1486, files.filter(Files::isRegularFile).count());
        }
        for (String path : new String[]{"index.html", "assets/items/blue_dye..png", "assets/items/joshs-more-foods/sushi.png"}) {
            assertTrue(Files.isRegularFile(web.resolve(path)), path);
        }

        Path config = web.resolve("assets/config.json");
        // The second start must write the packed config.json back over this edit.
        Files.writeString(config, "{\"edited\": true}");
        startServer();
        try (InputStream packed = getClass().getResourceAsStream("/web/assets/config.json")) {
            assertArrayEquals(packed.readAllBytes(), Files.readAllBytes(config));
        }
    }
}
