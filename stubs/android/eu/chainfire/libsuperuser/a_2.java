package eu.chainfire.libsuperuser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Stand-in for libsuperuser's Shell (eu.chainfire, not served here), with the one check that the
 * app calls, under its short names.
 */
public class a_2 {

    public static class a_3 {

        /** Whether SELinux enforces, read from the kernel's enforce flag; false where there is none. */
        public static boolean a() {
            try (BufferedReader reader = new BufferedReader(new FileReader("/sys/fs/selinux/enforce"))) {
                return "1".equals(reader.readLine());
            } catch (IOException e) {
                return false;
            }
        }
    }
}
