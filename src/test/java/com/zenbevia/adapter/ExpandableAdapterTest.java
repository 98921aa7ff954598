/*
 * Drives ExpandableAdapter on a real RecyclerView under Robolectric and checks both the rows it
 * lays out and the listener calls it makes. Each callback is recorded as a string in calls, so a
 * test can assert the exact order and arguments. The tall screen lets
 * findViewHolderForAdapterPosition find every row. Most tests use show, which builds a single top
 * group and opens it, so entry i sits at adapter position i. Every click is followed by idling the
 * main looper, so rebinding has finished before the assertions run.
 */
package com.zenbevia.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.utils.GsonUtils;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.viewholder.DiscountFirstVH;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ExpandableAdapterTest {

    /**
     * The exact text expected whenever an edit of an entry with a feedbackResultId is refused.
     */
    private static final String LOCKED = "该未达成数据已生成到督导本中，不能修改结果！";

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty record.
     */
    private final List<String> calls = new ArrayList<>();
    private RecyclerView recyclerView;
    private ExpandableAdapter adapter;
    /**
     * Kept so that tests can read the same model objects that the adapter changes.
     */
    private List<EntryData> checklist;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ExpandableAdapter(activity);
        adapter.setListener(new ExpandableAdapter.ExpandableAdapterListener() {
            public void showPhohto(IndexEntryInfo entry, int position) {
                calls.add("showPhohto " + entry.getRowNum() + " " + position);
            }

            public void showRemark(IndexEntryInfo entry, List<EntryEvalute> evaluations, int position) {
                calls.add("showRemark " + entry.getRowNum() + " " + evaluations.get(0).getContent() + " " + position);
            }

            public void showDeletePhohto(IndexEntryInfo entry) {
                calls.add("showDeletePhohto " + entry.getRowNum());
            }

            public void showScoreChoosePop(IndexEntryInfo entry, int position, float scale) {
                calls.add("showScoreChoosePop " + entry.getRowNum() + " " + position + " " + scale);
            }

            public void setCurPosition(int row) {
                calls.add("setCurPosition " + row);
            }

            public void showToast(String msg) {
                calls.add("showToast " + msg);
            }
        });
        activity.setContentView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /** Hands the adapter one top group holding these entries, and opens it. */
    private void show(String entries) {
        // Wraps the given entries in one top group called G; Gson's lenient parsing accepts the
        // unquoted JSON.
        checklist = GsonUtils.getList("[{header:'G',entryInfos:[" + entries + "]}]", EntryData.class);
        adapter.setDatas(checklist);
        idle();
        // The group starts closed, and this tap opens it so the entries get positions 1 onward.
        tap(holder(0).itemView);
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView.ViewHolder holder(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    private DiscountThirdVH row(int position) {
        return (DiscountThirdVH) holder(position);
    }

    /**
     * Position 0 is the header, so adapter position n is entry n-1 of the first group; this holds
     * only while no index item is open above it.
     */
    private IndexEntryInfo info(int position) {
        return checklist.get(0).getEntryInfos().get(position - 1);
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Passes option as the id too, since SeletItemAdapter's item id is the position.
     */
    private void tapOption(int position, int option) {
        GridView gridView = row(position).gridView;
        gridView.performItemClick(gridView.getChildAt(option), option, option);
        idle();
    }

    /** The grid as shown: each option's name, the selected one in brackets. */
    private String grid(int position) {
        GridView gridView = row(position).gridView;
        String text = "";
        for (int i = 0; i < gridView.getChildCount(); i++) {
            String name = ((TextView) gridView.getChildAt(i)).getText().toString();
            // A selected name gets brackets and no trailing space, and the others get a trailing
            // space. For a selected first of two options, the text is [合格]不合格. trim drops the last
            // space.
            text += gridView.getChildAt(i).getBackground() != null ? "[" + name + "]" : name + " ";
        }
        return text.trim();
    }

    @Test
    public void showsHeadersAndEntries() {
        checklist = GsonUtils.getList("[{header:'一、安全',entryInfos:["
                + "{rowNum:1,prefixCode:'1.',entryName:'A',entryType:1,evaMethod:1,entryScore:10,score:0},"
                + "{rowNum:2,prefixCode:'2.',entryName:'B',evaMethod:1,entryScore:5,score:5},"
                + "{rowNum:3,prefixCode:'3.',entryName:'C',evaMethod:13,entryScore:1,score:1},"
                + "{rowNum:4,prefixCode:'4.',entryName:'D',evaMethod:15,entryScore:1,score:1},"
                + "{rowNum:5,prefixCode:'5.',entryName:'E',evaMethod:0,entryScore:2}],"
                + "children:[{header:'(一)'}]},{header:'二、卫生'}]", EntryData.class);
        adapter.setDatas(checklist);
        idle();
        DiscountFirstVH header = (DiscountFirstVH) holder(0);
        assertEquals("一、安全", header.tv_expandable_header.getText().toString());
        // A closed header with children has its arrow turned 90.
        assertEquals(90f, header.ivState.getRotation(), 0);
        assertEquals(View.GONE, ((DiscountFirstVH) holder(1)).ivState.getVisibility());
        tap(header.itemView);
        assertEquals(-90f, ((DiscountFirstVH) holder(0)).ivState.getRotation(), 0);
        // After the five entries, position 6 is the empty index item, whose arrow is hidden like
        // the empty second group's.
        assertEquals(View.GONE, ((DiscountFirstVH) holder(6)).ivState.getVisibility());
        // Names are prefixCode plus entryName, then a suffix by entry: a veto label for entryType
        // 1, the entryScore for this method-1 entry, a lone space for method 13 and nothing for
        // method 15.
        assertEquals("1.A (一票否决)", row(1).tvName.getText().toString());
        assertEquals("2.B (5.0分)", row(2).tvName.getText().toString());
        assertEquals("3.C ", row(3).tvName.getText().toString());
        assertEquals("4.D", row(4).tvName.getText().toString());
        assertEquals("2", row(2).serialTv.getText().toString());
        assertEquals("扣分上限5.0分", row(2).tvPoints1.getText().toString());
        assertEquals(View.VISIBLE, row(2).rlEntry.getVisibility());
        // evaMethod 0 hides all controls.
        assertEquals(View.GONE, row(5).rlEntry.getVisibility());
    }

    @Test
    public void headerTapOpensAndClosesItsGroup() {
        checklist = GsonUtils.getList("[{header:'G',entryInfos:[{evaMethod:0}],children:[{header:'I',children:[{evaMethod:0},{evaMethod:0}]}]}]", EntryData.class);
        adapter.setDatas(checklist);
        idle();
        assertEquals(1, recyclerView.getChildCount());
        tap(holder(0).itemView);
        // Header, one entry and the closed index item.
        assertEquals(3, recyclerView.getChildCount());
        tap(holder(2).itemView);
        // Opening the index item adds its two entries.
        assertEquals(5, recyclerView.getChildCount());
        // Closing the top group hides the open index item's rows too, because rows are added only
        // beneath open items.
        tap(holder(0).itemView);
        assertEquals(1, recyclerView.getChildCount());
    }

    @Test
    public void recycledRowShowsOnlyItsOwnControl() {
        // Each pass replaces the data and rebinds position 1 for another method; a control left
        // visible by the previous method would push the count above one.
        for (int method : new int[]{5, 2, 14, 3, 13, 17, 10, 1}) {
            show("{evaMethod:" + method + ",entryScore:5,score:1}");
            int shown = 0;
            for (View control : Arrays.asList(row(1).gridView, row(1).myJiajianView, row(1).llPoints, row(1).llPoints1)) {
                shown += control.getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals("method " + method, 1, shown);
        }
    }

    @Test
    public void vetoGridScoresPassAndFail() {
        // Method 2 on a veto entry shows a two-option pass/fail grid; score 0 selects pass, and an
        // unscored entry selects nothing.
        show("{rowNum:7,entryType:1,evaMethod:2,entryScore:10,score:0},{entryType:1,evaMethod:2}");
        assertEquals("[合格]不合格", grid(1));
        assertEquals("合格 不合格", grid(2));
        // Choosing fail stores 1, sets state 2 and reports rowNum 7, not the position.
        tapOption(1, 1);
        assertEquals(1f, info(1).getScore(), 0);
        assertEquals(2, info(1).getState());
        assertEquals("合格 [不合格]", grid(1));
        assertEquals(Arrays.asList("setCurPosition 7"), calls);
    }

    @Test
    public void yesNoGridScoresEntryScoreOrReversed() {
        // For method 1, score 0 selects 否 and choosing 是 stores entryScore. Method 15 is reversed:
        // choosing 是 stores 0.
        show("{rowNum:1,evaMethod:1,entryScore:5,score:0},{rowNum:2,evaMethod:15,entryScore:5,score:1}");
        assertEquals("是 [否]", grid(1));
        tapOption(1, 0);
        assertEquals(5f, info(1).getScore(), 0);
        assertEquals("[是]否", grid(1));
        tapOption(2, 0);
        assertEquals(0f, info(2).getScore(), 0);
        assertEquals(2, info(2).getState());
        // Relabeling keeps the stored score and its selection; only the names change.
        adapter.setDatas(checklist, "对", "错", "无");
        idle();
        assertEquals("[对]错", grid(2));
        assertEquals(Arrays.asList("setCurPosition 1", "setCurPosition 2"), calls);
    }

    @Test
    public void abcdGridScoresFiveThreeOneZero() {
        show("{rowNum:1,evaMethod:2,entryScore:5,score:5}");
        // The four options are worth 5, 3, 1 and 0; choosing C stores 1 and sets state 2.
        tapOption(1, 2);
        assertEquals(1f, info(1).getScore(), 0);
        assertEquals(2, info(1).getState());
        assertEquals("A 5分 B 3分 [C 1分]D 0分", grid(1));
        assertEquals(Arrays.asList("setCurPosition 1"), calls);
    }

    @Test
    public void yesNoNotApplicableGridScoresZeroOneTwo() {
        // Method 13 orders its options 不通过, 通过, 不存在 with scores 0, 1, 2. Method 16 puts 否 first,
        // and method 7 reads the relabeled order no, yes, not applicable.
        show("{rowNum:1,evaMethod:13,entryScore:1,score:0},{rowNum:2,evaMethod:16,entryScore:1,score:0},{rowNum:3,evaMethod:7,entryScore:1,score:1}");
        assertEquals("[不通过]通过 不存在", grid(1));
        tapOption(1, 2);
        assertEquals(2f, info(1).getScore(), 0);
        // Method 16's first option, 否, stores 1.
        tapOption(2, 0);
        assertEquals(1f, info(2).getScore(), 0);
        assertEquals(2, info(2).getState());
        adapter.setDatas(checklist, "对", "错", "无");
        idle();
        assertEquals("错 [对]无", grid(3));
        assertEquals(Arrays.asList("setCurPosition 1", "setCurPosition 2"), calls);
    }

    @Test
    public void storedScorePreselectsItsOption() {
        // Expected selections, in order: veto score -1 selects fail; method 15 score 0 selects 是;
        // method 1 score -2 with entryScore 3 selects 否. Method 16 scores 1 and -1 select 否 and 是,
        // and method 13 scores 1, 2 and 0 select 通过, 不存在 and 不通过. For method 2, score 3 selects B,
        // and score 4, which matches none of 5, 3 and 1, selects D.
        show("{entryType:1,evaMethod:1,score:-1},{evaMethod:15,score:0},{evaMethod:1,entryScore:3,score:-2},"
                + "{evaMethod:16,score:1},{evaMethod:16,score:-1},{evaMethod:13,score:1},{evaMethod:13,score:2},{evaMethod:13,score:0},"
                + "{evaMethod:2,score:3},{evaMethod:2,score:4}");
        String[] shown = new String[10];
        for (int position = 1; position <= 10; position++) {
            shown[position - 1] = grid(position);
        }
        assertEquals(Arrays.asList("合格 [不合格]", "[是]否", "是 [否]", "[否]是 不适用", "否 [是]不适用",
                "不通过 [通过]不存在", "不通过 通过 [不存在]", "[不通过]通过 不存在", "A 5分 [B 3分]C 1分 D 0分", "A 5分 B 3分 C 1分 [D 0分]"), Arrays.asList(shown));
    }

    @Test
    public void plusMinusStepsByScaleUpToEntryScore() {
        // Method 10 with no scale steps by 0.5: plus takes 0.5 to 1, a second plus stays at the
        // entryScore of 1, and minus returns to 0.5. Method 3 with scale 2 steps from no score to
        // 2.
        show("{rowNum:4,evaMethod:10,entryScore:1,score:0.5},{rowNum:5,evaMethod:3,entryScore:4,scale:2}");
        tap(row(1).myJiajianView.getChildAt(2));
        assertEquals(1f, info(1).getScore(), 0);
        tap(row(1).myJiajianView.getChildAt(2));
        assertEquals(1f, info(1).getScore(), 0);
        tap(row(1).myJiajianView.getChildAt(0));
        assertEquals(0.5f, info(1).getScore(), 0);
        assertEquals(0, info(1).getState());
        // Method 10 shows the unit text, and method 3 hides it.
        assertEquals(View.VISIBLE, row(1).myJiajianView.getChildAt(3).getVisibility());
        tap(row(2).myJiajianView.getChildAt(2));
        assertEquals(2f, info(2).getScore(), 0);
        assertEquals(View.GONE, row(2).myJiajianView.getChildAt(3).getVisibility());
        // Every step reports the rowNum, the capped one included.
        assertEquals(Arrays.asList("setCurPosition 4", "setCurPosition 4", "setCurPosition 4", "setCurPosition 5"), calls);
    }

    @Test
    public void deductionAsksThePopupWithItsStep() {
        // An unscored method-5 entry binds as 0 by default, and score 999 on method 17 shows 0.
        show("{rowNum:3,evaMethod:5,entryScore:4},{rowNum:4,evaMethod:17,entryScore:4,scale:2,score:999}");
        assertEquals(0f, info(1).getScore(), 0);
        assertEquals("0", row(2).scoreScaleTv1.getText().toString());
        tap(row(1).scoreScaleTv1);
        tap(row(2).scoreScaleTv1);
        // The popup gets rowNum, position and step: 0.5 without a scale, otherwise the scale.
        assertEquals(Arrays.asList("showScoreChoosePop 3 1 0.5", "showScoreChoosePop 4 2 2.0"), calls);
    }

    @Test
    public void unscoredDeductionDefaultsByIsFull() {
        // Set before show, so the setting applies when the rows bind: 0 defaults an unscored
        // deduction to -entryScore, and 1 defaults it to 0.
        adapter.setIsFull(0);
        show("{evaMethod:5,entryScore:4},{evaMethod:14,entryScore:3}");
        assertEquals(-4f, info(1).getScore(), 0);
        assertEquals("-3.0", row(2).scoreScaleTv.getText().toString());
        adapter.setIsFull(1);
        show("{evaMethod:5,entryScore:4},{evaMethod:14,entryScore:3}");
        assertEquals(0f, info(1).getScore(), 0);
        assertEquals("0", row(2).scoreScaleTv.getText().toString());
    }

    @Test
    public void notApplicableToggleStoresAndClears() {
        // Score 999 binds as checked. The first tap stores 0 and unchecks the box, and the second
        // stores 999 again with state 2.
        show("{rowNum:6,evaMethod:14,entryScore:3,score:999}");
        assertEquals("不适用", row(1).rbPointsNot.getText().toString());
        tap(row(1).rbPointsNot);
        assertEquals(0f, info(1).getScore(), 0);
        assertFalse(row(1).rbPointsNot.isChecked());
        tap(row(1).rbPointsNot);
        assertEquals(999f, info(1).getScore(), 0);
        assertEquals(2, info(1).getState());
        assertEquals(Arrays.asList("setCurPosition 6", "setCurPosition 6"), calls);
    }

    @Test
    public void lockedEntryRefusesEveryEdit() {
        String locked = ",entryScore:4,score:1,feedbackResultId:'F'}";
        // Methods 1, 3, 5 and 14, each locked with score 1.
        show("{evaMethod:1" + locked + ",{evaMethod:3" + locked + ",{evaMethod:5" + locked + ",{evaMethod:14" + locked);
        tapOption(1, 1);
        // The refused grid tap shows up as a system toast.
        assertEquals(LOCKED, ShadowToast.getTextOfLatestToast());
        tap(row(2).myJiajianView.getChildAt(2));
        tap(row(3).scoreScaleTv1);
        tap(row(4).rbPointsNot);
        for (int position = 1; position <= 4; position++) {
            assertEquals(1f, info(position).getScore(), 0);
        }
        // The not-applicable box is disabled, and only two of the four refused edits reach the
        // listener's showToast.
        assertFalse(row(4).rbPointsNot.isEnabled());
        assertEquals(Arrays.asList("showToast " + LOCKED, "showToast " + LOCKED), calls);
    }

    @Test
    public void remarkHandsOnTheParsedEvaluationsOnce() {
        // A method-0 entry hides its controls but keeps the remark.
        show("{rowNum:2,evaMethod:0,evaluteStadder:'[{content:\"缺一项扣1分\"}]'},{rowNum:3,evaMethod:1,evaluteStadder:'[{content:\"齐全\"}]',score:0}");
        tap(row(1).tvRemark);
        List<EntryEvalute> evaluations = info(1).getEntryEvaluteList();
        tap(row(1).tvRemark);
        // The second tap reuses the list parsed on the first.
        assertSame(evaluations, info(1).getEntryEvaluteList());
        // On a method-1 entry, tapping the control area also opens the remark, with the adapter
        // position.
        tap(row(2).rlEntry);
        assertEquals(Arrays.asList("showRemark 2 缺一项扣1分 1", "showRemark 2 缺一项扣1分 1", "showRemark 3 齐全 2"), calls);
    }

    @Test
    public void photosShowAndDeleteUpToEight() {
        show("{rowNum:5,evaMethod:0,fileObjList:['1','2','3','4','5','6','7','8']}");
        assertEquals(8, row(1).aswerView.getChildCount());
        // At eight photos, the add-photo control is hidden.
        assertEquals(View.GONE, row(1).tvPhoto.getVisibility());
        // Tapping the first thumbnail removes 1, and the rebind leaves seven thumbnails.
        tap(row(1).aswerView.getChildAt(0));
        assertEquals(Arrays.asList("2", "3", "4", "5", "6", "7", "8"), info(1).getFileObjList());
        assertEquals(7, row(1).aswerView.getChildCount());
        // After the deletion, the add-photo control reports rowNum 5 at position 1.
        tap(row(1).tvPhoto);
        assertEquals(Arrays.asList("showDeletePhohto 5", "showPhohto 5 1"), calls);
    }
}
