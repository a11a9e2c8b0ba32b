/*
 * Checks how BusyBoxFragment and RootFragment turn shell output into page text. runCommand is
 * stubbed for the parsing checks and runs for real for the failure checks.
 */
package com.lornerex.rootchecker.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the pages read the shell's output. */
@RunWith(RobolectricTestRunner.class)
public class CommandOutputTest {

    @Test
    public void busyBoxVersionIsTheBannersSecondWordAndAppletsAreJoinedIntoASentence() {
        // Only busybox --list gets the applet list; every other command, the version one included,
        // gets the banner.
        BusyBoxFragment page = new BusyBoxFragment() {
            @Override
            public String runCommand(String command) {
                return command.equals("busybox --list")
                        ? "[\nacpid\nzcat"
                        : "BusyBox v1.36.1 (2023-05-19 12:00:00 UTC) multi-call binary.\nUsage: busybox [function]";
            }
        };
        page.busyBoxVersionCheckTextView = new TextView(RuntimeEnvironment.getApplication());
        page.busyBoxCommandsCheckTextView = new TextView(RuntimeEnvironment.getApplication());
        page.loadBusyBoxVersion();
        page.loadBusyBoxCommands();
        // The banner's second word is the version; the list's lines are joined by a comma and a
        // space and end in a period.
        assertEquals("v1.36.1", page.busyBoxVersionCheckTextView.getText().toString());
        assertEquals("[, acpid, zcat.", page.busyBoxCommandsCheckTextView.getText().toString());
    }

    @Test
    public void aCommandThatCannotRunReadsNotAvailableOrNothing() {
        // A binary that can't run reads Not Available on the BusyBox page and empty on the Root
        // page, while a real command keeps its trailing newline.
        assertEquals("Not Available", new BusyBoxFragment().runCommand("/no/such/busybox"));
        assertEquals("", new RootFragment().runCommand("/no/such/ls -l /no/such/su"));
        assertEquals("1\n", new RootFragment().runCommand("expr 0 + 1"));
    }
}
