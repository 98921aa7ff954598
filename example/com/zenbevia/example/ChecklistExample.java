/*
 * Runs the checklist adapter end to end under Robolectric and prints what a user would see. A
 * RecyclerView in a bare activity gets an ExpandableAdapter, a listener that prints every
 * callback, and the checklist parsed from CHECKLIST. Rows are addressed by position, and positions
 * depend on which headers are open, so the two header taps must come first and in this order.
 * printRows is the only reader: it idles the main looper, then prints every header and entry with
 * the controls it shows. The h5000dp qualifier makes the screen tall enough to lay out every row.
 */
package com.zenbevia.example;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.adapter.ExpandableAdapter;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.viewholder.DiscountFirstVH;
import com.zenbevia.work.checklist.viewholder.DiscountSecondVH;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host screen's part: a RecyclerView holding an ExpandableAdapter, a listener that prints each
 * call, and a small checklist as a host receives it. Run: mvn -q test -Dtest=ChecklistExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ChecklistExample {

    /**
     * Gson's lenient parsing accepts these unquoted names and single-quoted strings. The first
     * group holds entries 1–8 and one index item with entries 9–11. The second group has only a
     * header. evaluteStadder is itself a JSON string, and entries 8 and 11 carry a
     * feedbackResultId, which locks them.
     */
    static final String CHECKLIST = "[{header:'一、安全管理',entryInfos:["
            + "{rowNum:1,prefixCode:'1.',entryName:'持证上岗',entryType:1,evaMethod:1,entryScore:10,score:0},"
            + "{rowNum:2,prefixCode:'2.',entryName:'台账齐全',evaMethod:1,entryScore:5,score:5},"
            + "{rowNum:3,prefixCode:'3.',entryName:'现场整洁',evaMethod:2,entryScore:5,score:3},"
            + "{rowNum:4,prefixCode:'4.',entryName:'制度上墙',evaMethod:13,entryScore:1,score:2},"
            + "{rowNum:5,prefixCode:'5.',entryName:'培训次数',evaMethod:10,entryScore:4,scale:1,score:2},"
            + "{rowNum:6,prefixCode:'6.',entryName:'隐患整改',evaMethod:5,entryScore:3,"
            + "evaluteStadder:'[{content:\"未整改扣1分\"}]',fileObjList:['photo1.jpg']},"
            + "{rowNum:7,prefixCode:'7.',entryName:'应急演练',evaMethod:14,entryScore:2,score:999},"
            + "{rowNum:8,prefixCode:'8.',entryName:'已生成督导',evaMethod:1,entryScore:5,score:0,feedbackResultId:'F1'}],"
            + "children:[{header:'(一) 消防',children:["
            + "{rowNum:9,prefixCode:'9.',entryName:'通道畅通',evaMethod:0,entryScore:0},"
            + "{rowNum:10,prefixCode:'10.',entryName:'灭火器过期',evaMethod:16,entryScore:1,score:1},"
            + "{rowNum:11,prefixCode:'11.',entryName:'已整改',evaMethod:17,entryScore:2,score:-1,feedbackResultId:'F2'}]}]},"
            + "{header:'二、卫生管理'}]";

    private RecyclerView recyclerView;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        // Without a layout manager, RecyclerView lays out no rows, and every holder lookup would
        // return null.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ExpandableAdapter adapter = new ExpandableAdapter(activity);
        adapter.setListener(new ExpandableAdapter.ExpandableAdapterListener() {
            public void showPhohto(IndexEntryInfo entry, int position) {
                System.out.println("showPhohto " + entry.getRowNum() + " at " + position);
            }

            public void showRemark(IndexEntryInfo entry, List<EntryEvalute> evaluations, int position) {
                // evaluations.get(0) needs at least one parsed standard; only entry 6 has
                // evaluteStadder, and only its remark is tapped.
                System.out.println("showRemark " + entry.getRowNum() + " at " + position + ": " + evaluations.get(0).getContent());
            }

            public void showDeletePhohto(IndexEntryInfo entry) {
                // AswerView removes the file before it calls its own listener, so a list printed
                // after a thumbnail tap holds the photos that remain.
                System.out.println("showDeletePhohto " + entry.getRowNum() + ", photos left " + entry.getFileObjList());
            }

            public void showScoreChoosePop(IndexEntryInfo entry, int position, float scale) {
                System.out.println("showScoreChoosePop " + entry.getRowNum() + " at " + position + " step " + scale);
            }

            public void setCurPosition(int row) {
                System.out.println("setCurPosition " + row);
            }

            public void showToast(String msg) {
                System.out.println("showToast " + msg);
            }
        });
        activity.setContentView(recyclerView);
        recyclerView.setAdapter(adapter);
        List<EntryData> checklist = GsonUtils.getList(CHECKLIST, EntryData.class);
        // The three strings replace the default names of the yes, no and not-applicable grid
        // options, in that order.
        adapter.setDatas(checklist, "符合", "不符合", "不涉及");
        // Both groups start closed, so only the two top headers print here.
        printRows("The checklist:");

        // Opening the first group puts entries 1–8 at positions 1–8 and its index item at 9, which
        // pushes the second group to 10.
        tap(0);
        printRows("After tapping the first header:");
        // Position 9 is the index item; opening it inserts entries 9–11 at positions 10–12 and
        // moves the second group to 13.
        tap(9);
        printRows("After tapping the index item header:");

        System.out.println("Scoring:");
        // Picks the second option of entry 2's grid; performItemClick reaches the grid's item
        // listener as a tap would.
        click(((DiscountThirdVH) holder(2)).gridView, 1);
        // Entry 8 is locked, so this grid tap is refused and the stored score is kept.
        click(((DiscountThirdVH) holder(8)).gridView, 0);
        // The tests expect a refused grid tap to leave the locked message as the latest system
        // toast, and ShadowToast reads that back.
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        ((DiscountThirdVH) holder(5)).myJiajianView.getChildAt(2).performClick();
        ((DiscountThirdVH) holder(6)).scoreScaleTv1.performClick();
        ((DiscountThirdVH) holder(12)).scoreScaleTv1.performClick();
        ((DiscountThirdVH) holder(7)).rbPointsNot.performClick();
        ((DiscountThirdVH) holder(6)).tvRemark.performClick();
        ((DiscountThirdVH) holder(6)).tvPhoto.performClick();
        ((DiscountThirdVH) holder(6)).aswerView.getChildAt(0).performClick();
        // The clicks above press entry 5's plus button (child 2) and the score popups of entries 6
        // and 11, where 11 is locked. They then press entry 7's not-applicable box, entry 6's
        // remark and add-photo controls, and entry 6's first thumbnail, which deletes photo1.jpg.
        printRows("After scoring:");
    }

    private RecyclerView.ViewHolder holder(int position) {
        // Returns null for a position that has no laid-out row; the tall screen keeps every row
        // laid out.
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Idling after the click runs the relayout that opening or closing a header queues, so
     * positions are current for the next lookup.
     */
    private void tap(int position) {
        holder(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Passes option as both position and id, which matches SeletItemAdapter, whose item id is the
     * position; getChildAt(option) works because every option is laid out.
     */
    private void click(GridView gridView, int option) {
        gridView.performItemClick(gridView.getChildAt(option), option, option);
        shadowOf(getMainLooper()).idle();
    }

    private void printRows(String title) {
        shadowOf(getMainLooper()).idle();
        System.out.println(title);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holder(i);
            // DiscountSecondVH extends DiscountFirstVH, so this branch catches both header kinds;
            // the check below indents the index-item headers.
            if (holder instanceof DiscountFirstVH) {
                DiscountFirstVH header = (DiscountFirstVH) holder;
                // A hidden arrow marks a header with nothing under it. Otherwise the tests expect
                // a rotation of -90 when open (▲) and 90 when closed (▼).
                String arrow = header.ivState.getVisibility() != View.VISIBLE ? "" : header.ivState.getRotation() < 0 ? " ▲" : " ▼";
                System.out.println((holder instanceof DiscountSecondVH ? "  " : "") + header.tv_expandable_header.getText() + arrow);
            } else {
                DiscountThirdVH entry = (DiscountThirdVH) holder;
                System.out.println("    " + entry.serialTv.getText() + " | " + entry.tvName.getText() + " | " + entry.tvPoints.getText() + controls(entry));
            }
        }
    }

    /** The score controls a row shows; a selected grid option stands in brackets. */
    private String controls(DiscountThirdVH entry) {
        String text = "";
        // Rows without controls (evaMethod 0 in the tests) print nothing after their points, not
        // even photos.
        if (entry.rlEntry.getVisibility() != View.VISIBLE) {
            return text;
        }
        if (entry.gridView.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < entry.gridView.getChildCount(); i++) {
                View option = entry.gridView.getChildAt(i);
                String name = ((TextView) option).getText().toString();
                // SeletItemAdapter gives unselected options background resource 0, which leaves
                // them with no background, so a non-null background marks the selection.
                text += option.getBackground() != null ? " [" + name + "]" : " " + name;
            }
        }
        if (entry.myJiajianView.getVisibility() == View.VISIBLE) {
            // Child 1 of MyJIaJianView is its number field, between the minus and plus buttons.
            text += " -/" + ((TextView) entry.myJiajianView.getChildAt(1)).getText() + "/+";
        }
        if (entry.llPoints.getVisibility() == View.VISIBLE) {
            text += " (" + entry.scoreScaleTv.getText() + ") " + (entry.rbPointsNot.isChecked() ? "[x] " : "[ ] ") + entry.rbPointsNot.getText();
        }
        if (entry.llPoints1.getVisibility() == View.VISIBLE) {
            text += " (" + entry.scoreScaleTv1.getText() + ")";
        }
        return text + (entry.aswerView.getChildCount() > 0 ? " photos " + entry.aswerView.getChildCount() : "");
    }
}
