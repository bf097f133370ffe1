package fare.holopath;

import static org.junit.jupiter.api.Assertions.*;

import fare.holopath.render.HologramRenderer;
import fare.holopath.util.TrajectoryCalculator;

import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.*;
import net.minecraft.client.main.Main;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Each test joins a new world and drives the client by the lines a user types.
class HoloPathTest {
    // Starts the mod; JUnit then loads the tests through the weaving loader.
    public static class WovenSession implements LauncherSessionListener {
        @Override
        public void launcherSessionOpened(LauncherSession session) {
            try {
                Thread.currentThread().setContextClassLoader(Launcher.start().getClassLoader());
            } catch (Exception e) {
                throw new IllegalStateException("the mod did not start", e);
            }
        }
    }

    private final class_310 client = class_310.method_1551();

    @BeforeEach
    void join() {
        run("join");
    }

    @AfterEach
    void restore() {
        HologramRenderer.enabled = true;
    }

    private static void run(String... lines) {
        for (String line : lines) Main.run(line);
    }

    private List<String> chat() {
        return client.field_1724.chat;
    }

    // Renders a frame after the given lines and gives the vertices of the one layer drawn, if any.
    private List<float[]> frame(String... lines) {
        run(lines);
        run("frame");
        List<class_4588> drawn = client.method_22940().method_23000().drawn;
        return drawn.isEmpty() ? List.of() : drawn.get(0).vertices();
    }

    @Test
    void pressingKFlipsTheDisplayAndSaysSo() {
        run("press K", "tick");
        assertFalse(HologramRenderer.enabled);
        assertTrue(frame("hold ender_pearl").isEmpty());
        run("press K", "tick");
        assertTrue(HologramRenderer.enabled);
        assertEquals(List.of("[HoloPath] Trajectory display disabled.", "[HoloPath] Trajectory display enabled."),
                chat().subList(1, 3));
        // Two presses in one tick flip it twice.
        run("press K", "press K", "tick");
        assertTrue(HologramRenderer.enabled);
        assertEquals(5, chat().size());
    }

    @Test
    void noPlayerSkipsTheTick() {
        class_1657 player = client.field_1724;
        client.field_1724 = null;
        run("press K", "tick");
        assertTrue(HologramRenderer.enabled);
        client.field_1724 = player;
        run("tick");
        assertFalse(HologramRenderer.enabled);
    }

    @Test
    void joinHintWaitsForTheClientThenNamesTheKey() {
        assertTrue(chat().isEmpty());
        run("tick");
        assertTrue(chat().get(0).startsWith("[HoloPath] Trajectory display is active. Press [K] to toggle it on/off."));
    }

    @Test
    void levelRenderDrawsTheRibbonOfAHeldPearl() {
        List<float[]> vertices = frame("hold ender_pearl");
        assertEquals(class_12249.method_76023(), client.method_22940().method_23000().drawn.get(0).layer());
        assertEquals(476, vertices.size());
        float[] first = vertices.get(0), second = vertices.get(1);
        assertEquals(List.of(63f, 153f, 255f, 242f), List.of(first[3], first[4], first[5], first[6]));
        // Eyes at z 0; the first segment runs from z 2 to 3.5, and its quad starts 7.5% along it.
        for (int axis = 0; axis < 3; axis++) {
            assertEquals(axis == 2 ? 2.1125 : 0, (first[axis] + second[axis]) / 2, 1e-4);
        }
        for (int i = 4; i < vertices.size(); i += 4) assertTrue(vertices.get(i)[6] <= vertices.get(i - 4)[6]);
        assertEquals(104, vertices.get(475)[6]);
        // A third-person camera 4 blocks behind the eyes sees the ribbon 4 blocks further off.
        class_4597.class_4598 source = client.method_22940().method_23000();
        HologramRenderer.render(new class_4184(new class_243(0, 65.62, -4)), 1f, source, new Matrix4f());
        assertEquals(6.1125, source.drawn.get(1).vertices().get(0)[2], 1e-4);
    }

    @Test
    void onlyASupportedItemInEitherHandIsDrawn() {
        assertTrue(frame("hold stick").isEmpty());
        // A bow only while it is drawn.
        assertTrue(frame("hold bow").isEmpty());
        // Drawn 10 ticks: pull (0.25 + 1) / 3, so the first step is 1.25 long.
        assertEquals(2.09375, frame("use 10").get(0)[2], 1e-4);
        // The off hand only when the main hand is empty.
        assertTrue(frame("use 0", "hold stick", "offhand snowball").isEmpty());
        assertEquals(476, frame("hold none").size());
    }

    @Test
    void onlyALivingEntityInThePathTurnsItRed() {
        assertEquals(63f, frame("hold ender_pearl", "thing 0 64.5 8").get(0)[3]);
        assertEquals(255f, frame("mob 0 64.5 12").get(0)[3]);
    }

    @Test
    void pathStartsAheadOfTheEyesAndAppliesGravityBeforeDrag() {
        List<class_243> p = TrajectoryCalculator.calculatePath(
                client.field_1724, client.field_1687, 1f, 1.5f, 0.03f, 0.99f, 1f).points();
        assertEquals(120, p.size());
        assertEquals(2, p.get(0).field_1350, 1e-9);
        assertEquals(1.5, p.get(1).field_1350 - p.get(0).field_1350, 1e-9);
        assertEquals(-0.0297, p.get(2).field_1351 - p.get(1).field_1351, 1e-6);
    }
}
