package sg.org.jalrifen.iConnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import townserver.TownCouncilServer;

/** Starts the server replacement and waits for the app's AsyncTasks, whose work runs on real threads. */
public final class TestSupport {

	private TestSupport() {}

	public static void startServer() throws Exception {
		TownCouncilServer.start();
	}

	/** Runs the main looper until done holds, for up to ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
