package com.dalberix.fengcai;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberix.fengcai.act.MainAcitivity;
import com.dorberel.base.entity.notepad.NotepadEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NotesListTest extends AppTest {

    @Test
    public void listLoadsAndPagesFromTheServer() {
        System.out.println("PROBE now=" + System.currentTimeMillis() + " nano=" + System.nanoTime());
        TestServer.login("13800000041");
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 12; i++) addNote("记录" + i, 1, now + i * 3600000L);
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.base_recycler_view);
        BaseQuickAdapter<NotepadEntity, ?> adapter = adapter(list);
        TestServer.waitFor(() -> adapter.getData().size() == 10);
        System.out.println("PROBE toast=" + ShadowToast.getTextOfLatestToast() + " children=" + list.getChildCount() + " h=" + list.getHeight());
        assertEquals("记录12", adapter.getItem(0).getText());
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        TestServer.waitFor(() -> adapter.getData().size() == 12);
    }
}
