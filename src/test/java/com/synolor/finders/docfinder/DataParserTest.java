/*
 * Checks that the parser drops a result without geometry and fills the missing fields of a kept
 * one with "-NA-" and "closed". It also checks that empty text gives an empty list and that a
 * failed download gives an empty string, both without an exception.
 */
package com.synolor.finders.docfinder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataParserTest {
    @Test
    public void incompleteEntriesAndUnreadableAnswersGiveEmptyResults() throws Exception {
        List<HashMap<String, String>> places = new DataParser().parse("{\"results\": [{\"name\": \"No geometry\"},"
                + " {\"geometry\": {\"location\": {\"lat\": 1, \"lng\": 2}}, \"reference\": \"r\"}]}");
        assertEquals(1, places.size());
        assertEquals("-NA-", places.get(0).get("place_name"));
        assertEquals("closed", places.get(0).get("opennow"));

        assertEquals(0, new DataParser().parse("").size());
        // Nothing is expected to listen on port 1 of the loopback address, so readUrl takes its
        // failure path.
        assertEquals("", new DownloadUrl().readUrl("http://127.0.0.1:1/nothing"));
    }
}
