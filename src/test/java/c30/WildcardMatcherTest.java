package c30;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WildcardMatcherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** "?" takes one character, "*" any run, with backtracking to a later occurrence of the next literal. */
    @Test
    public void wildcardMatching() {
        assertArrayEquals(new String[]{"a", "*", "b", "?"}, WildcardMatcher.splitWildcards("a**b?"));
        assertTrue(WildcardMatcher.matches("api.example.com", "*.example.com"));
        assertTrue(WildcardMatcher.matches("abcab", "*ab"));
        assertTrue(WildcardMatcher.matches("a.b.c", "a?b*"));
        assertTrue(WildcardMatcher.matches("xxab", "*?b"));
        assertFalse(WildcardMatcher.matches("ab", "a?b"));
        assertFalse(WildcardMatcher.matches("xapi.example.com", "api*"));
        assertTrue(WildcardMatcher.matches(null, null));
        assertFalse(WildcardMatcher.matches("a", null));
    }

    /** Files are zipped under their last path segment, missing ones skipped, then the byte entries follow. */
    @Test
    public void zipsFilesAndEntries() throws Exception {
        File log = tmp.newFile("day.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("log lines".getBytes(StandardCharsets.UTF_8));
        }
        File zip = new File(tmp.getRoot(), "out.zip");
        List<Map.Entry<String, byte[]>> bytes = List.of(
                new AbstractMap.SimpleEntry<>("meta.json", "{}".getBytes(StandardCharsets.UTF_8)));
        ZipUtils.zipFilesAndEntries(Arrays.asList(log.getPath(), tmp.getRoot() + "/absent.log"), bytes, zip);

        Map<String, String> entries = read(new FileInputStream(zip));
        assertEquals(List.of("day.log", "meta.json"), List.copyOf(entries.keySet()));
        assertEquals("log lines", entries.get("day.log"));
        assertEquals("{}", entries.get("meta.json"));

        ByteArrayOutputStream mem = new ByteArrayOutputStream();
        ZipUtils.writeZip(bytes, mem);
        assertEquals("{}", read(new ByteArrayInputStream(mem.toByteArray())).get("meta.json"));
    }

    private static Map<String, String> read(InputStream in) throws Exception {
        Map<String, String> out = new LinkedHashMap<>();
        try (ZipInputStream zin = new ZipInputStream(in)) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                out.put(e.getName(), new String(zin.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
