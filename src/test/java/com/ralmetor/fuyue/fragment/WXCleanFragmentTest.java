/*
 * Robolectric tests of the WeChat voice cleaning screen. setUp writes two .amr files and one .txt
 * file into a nested voice2 folder on shared storage before the activity is built, so the list
 * shown right after setup holds only the two voice files. The tests check items in the list view,
 * press delete or save, and then inspect the files on disk, the list count and the toast shown
 * when nothing is checked.
 */
package com.ralmetor.fuyue.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import com.ralmetor.fuyue.R;
import com.ralmetor.fuyue.activity.zh.WXScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** WeChat voice files listed, deleted and copied from the WeChat clean screen. */
@RunWith(RobolectricTestRunner.class)
public class WXCleanFragmentTest {
    private File first;
    private File second;
    private ListView list;
    private WXScanActivity activity;

    @Before
    public void setUp() throws Exception {
        // mkdirs creates every missing parent of this nested folder before the files are written.
        File voices = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg/abc/voice2/1f");
        voices.mkdirs();
        first = new File(voices, "msg_1.amr");
        second = new File(voices, "msg_2.amr");
        // The voice files get different sizes, three bytes and one, and the text file is there to
        // be left out of the list.
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(second.toPath(), new byte[]{4});
        Files.write(new File(voices, "note.txt").toPath(), new byte[]{5});
        activity = Robolectric.buildActivity(WXScanActivity.class).setup().get();
        list = activity.findViewById(R.id.im_list);
    }

    @Test
    public void listsTheVoiceFilesAndDeletesTheSelectedOnes() {
        assertEquals(2, list.getAdapter().getCount());
        // The list items are file names in no fixed order, so the position of msg_1.amr is looked
        // up before it is checked.
        int index = list.getAdapter().getItem(0).equals(first.getName()) ? 0 : 1;
        list.setItemChecked(index, true);
        activity.findViewById(R.id.im_delete).performClick();
        // Only the checked file is removed, both from disk and from the adapter.
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void copiesTheSelectedOnesToTheSaveFolder() {
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        activity.findViewById(R.id.im_save).performClick();
        // Save copies the files into WeChatVoice at the root of external storage and keeps the
        // originals.
        File folder = new File(Environment.getExternalStorageDirectory(), "WeChatVoice");
        assertTrue(new File(folder, first.getName()).exists());
        assertTrue(new File(folder, second.getName()).exists());
        assertTrue(first.exists());
    }

    @Test
    public void withNothingSelectedNothingHappens() {
        // With nothing checked, delete removes no file and shows the im_select_none toast.
        activity.findViewById(R.id.im_delete).performClick();
        assertTrue(first.exists() && second.exists());
        assertEquals(activity.getString(R.string.im_select_none), ShadowToast.getTextOfLatestToast());
    }
}
