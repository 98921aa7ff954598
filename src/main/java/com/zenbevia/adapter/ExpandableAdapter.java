/*
 * Binds a three-level checklist tree to a RecyclerView: top headers (EntryData, view type 0),
 * indicator headers (Indexlabel, view type 1) and scorable entries (IndexEntryInfo, bound under
 * view type 2). For each entry the bind step first hides every score control, then shows one. The
 * veto flag (entryType 1) and the scoring method (evaMethod) pick between a pass/fail grid, a
 * yes/no grid, a yes/no/not-applicable grid, an ABCD grid, a stepper and a deduction button. Grid,
 * stepper and toggle choices write straight into the entity's score, rebind that row with
 * notifyItemChanged and report the row number to ExpandableAdapterListener. The deduction button
 * instead hands the entity to the listener's score picker. An entry with a feedbackResultId is
 * locked in every control, and the shared labels and isFull flag shape option texts and default
 * scores on each bind.
 */
package com.zenbevia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbevia.gk.R;
import com.zenbevia.utils.AbStrUtil;
import com.zenbevia.utils.GsonUtils;
import com.zenbevia.utils.ListUtils;
import com.zenbevia.utils.ToastUtils;
import com.zenbevia.view.AbViewUtil;
import com.zenbevia.work.checklist.adapter.SeletItemAdapter;
import com.zenbevia.work.checklist.model.EntryData;
import com.zenbevia.work.checklist.model.EntryEvalute;
import com.zenbevia.work.checklist.model.IndexEntryInfo;
import com.zenbevia.work.checklist.model.Indexlabel;
import com.zenbevia.work.checklist.model.ScoreModel;
import com.zenbevia.work.checklist.treerecyclerview.adapter.BaseTreeRVAdapter;
import com.zenbevia.work.checklist.treerecyclerview.vo.Tree;
import com.zenbevia.work.checklist.treerecyclerview.vo.TreeItem;
import com.zenbevia.work.checklist.util.MyJIaJianView;
import com.zenbevia.work.checklist.util.NumUtils;
import com.zenbevia.work.checklist.view.AswerView;
import com.zenbevia.work.checklist.viewholder.DiscountFirstVH;
import com.zenbevia.work.checklist.viewholder.DiscountSecondVH;
import com.zenbevia.work.checklist.viewholder.DiscountThirdVH;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseTreeRVAdapter<TreeItem> {


    /**
     * Used for toasts, colour lookups, dp conversion and building each grid's SeletItemAdapter.
     */
    private Context context;
    /**
     * Optional option labels supplied by the four-argument setDatas; when empty, the grid builders
     * fall back to built-in texts. In the three-option grid, the custom yes and not-applicable
     * labels are used only when wrongTxt is non-empty.
     */
    String wrongTxt;
    String rightTxt;
    String unUseTxt;

    /**
     * Most click and change handlers call this without a null check, so it must be set before rows
     * can be tapped; only the stepper's lock-toast path tests it for null.
     */
    private ExpandableAdapterListener listener;

    public ExpandableAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public ExpandableAdapterListener getListener() {
        return listener;
    }

    public void setListener(ExpandableAdapterListener listener) {
        this.listener = listener;
    }

    public Integer getIsFull() {
        return isFull;
    }

    public void setIsFull(Integer isFull) {
        this.isFull = isFull;
    }

    /**
     * Only the value 0 has an effect: then a deduction entry with no score is defaulted on bind to
     * the negative entry score. With null or any other value, the score is defaulted to 0 instead.
     */
    private Integer isFull;

    /**
     * Veto items get a fixed pass/fail pair scored 0 and 1. The preselected cell comes from the
     * two-option veto rule in getMorenSelectorPosition, where any non-zero score selects index 1,
     * so a stored 1 shows fail. A tap rewrites the score, and the rebind from notifyItemChanged
     * rebuilds the grid with the new selection.
     */
    private void setFoujueView(DiscountThirdVH tHolder, IndexEntryInfo entity) {
        tHolder.gridView.setVisibility(View.VISIBLE);
        List<ScoreModel> list = new ArrayList<>();
        ScoreModel scoreModel0 = new ScoreModel("yes");
        scoreModel0.setName("合格");
        scoreModel0.setScore(0.0F);
        ScoreModel scoreModel = new ScoreModel("no");
        scoreModel.setName("不合格");
        scoreModel.setScore(1.0F);
        list.add(scoreModel0);
        list.add(scoreModel);
        setSeletItemAdapter(tHolder.gridView, list, list.size(), entity.getScore(), entity.getEvaMethod(), entity.getEntryType());
        tHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A locked entry only gets a toast; the score, state and selection stay as they
                // were.
                if (entity.getFeedbackResultId() != null) {
                    ToastUtils.showToast(context, "该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                // The tap position is the list index, so 0 is pass and anything else is fail.
                if (position == 0) {
                    entity.setScore(0.0F);
                } else {
                    entity.setScore(1.0F);
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity, 2);
                // Reports the entry's own row number, not the adapter position the other callbacks
                // receive.
                listener.setCurPosition(entity.getRowNum());

            }
        });
    }

    @Override
    public <X extends Tree> void setDatas(List<X> list) {
        // Delegates only, so any labels stored by an earlier four-argument call stay in effect.
        super.setDatas(list);
    }

    public <X extends Tree> void setDatas(List<X> list, String rightTxt, String wrongTxt, String unUseTxt) {
        // The labels are kept on the adapter and read by the grid builders on every later bind,
        // not just for this list.
        super.setDatas(list);

        this.rightTxt = rightTxt;
        this.wrongTxt = wrongTxt;
        this.unUseTxt = unUseTxt;
    }


    private void setDafenView(DiscountThirdVH tHolder, IndexEntryInfo entity) {
        // The scale is the step size, and it defaults to 0.5 when the entity has none; the maximum
        // is the entry's full score.
        tHolder.myJiajianView.setScale(entity.getScale()!=null?entity.getScale().floatValue():0.5f);
        tHolder.myJiajianView.setMax(entity.getEntryScore());
        tHolder.myJiajianView.setNumEt(entity.getScore());
        // Locked entries get a non-editable stepper, whose showToast callback below forwards the
        // lock message.
        tHolder.myJiajianView.setEditable(entity.getFeedbackResultId() == null);
        // Because of the short-circuit, the flag is false whenever no score has been stored yet.
        tHolder.myJiajianView.setLinearLayoutBackground(!(entity.getScore() == null || entity.getScore() != entity.getEntryScore()));
        tHolder.myJiajianView.setJiaJianListener(new MyJIaJianView.JiaJianListener() {
            @Override
            public void getNum(float num) {

                // Each number the stepper reports is stored as-is and the row is rebound. Any
                // exception from the write or the listener is printed and swallowed.
                try {
                    entity.setScore(num);
                    notifyItemChanged(tHolder.getAdapterPosition());
                    listener.setCurPosition(entity.getRowNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showToast() {
                if (listener != null) {
                    listener.showToast("该未达成数据已生成到督导本中，不能修改结果！");
                }
            }
        });
    }

    private void setKoufenView(DiscountThirdVH tHolder, IndexEntryInfo entity) {
        // Deduction entries (methods 5 and 17) use this square-button layout. The button only
        // opens the listener's score picker, so this method just renders the stored score and
        // defaults it.
        tHolder.llPoints1.setVisibility(View.VISIBLE);
        tHolder.scoreScaleTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getFeedbackResultId() != null) {
                    listener.showToast("该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                // The picker receives the adapter position so it can rebind the row, plus the step
                // scale with the same 0.5 default as the stepper.
                listener.showScoreChoosePop(entity, tHolder.getAdapterPosition(), entity.getScale() == null ? 0.5f : entity.getScale().floatValue());
            }
        });
        // The value 999 marks not applicable and gets neutral black styling. Null or 0 is green,
        // and any other value is red.
        if (entity.getScore() != null && entity.getScore() == 999) {
            tHolder.scoreScaleTv1.setBackgroundResource(R.drawable.maximum_points_bg);
            tHolder.scoreScaleTv1.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            tHolder.scoreScaleTv1.setBackgroundResource(entity.getScore() == null || entity.getScore() == 0 ? R.drawable.maximum_points_yes_bg : R.drawable.maximum_points_no_bg);
            tHolder.scoreScaleTv1.setTextColor(ContextCompat.getColor(context, entity.getScore() == null || entity.getScore() == 0 ? R.color.color_40D090 : R.color.color_f80000));

        }


        // Binding writes a default into the model, after the styling above has been chosen. With
        // isFull 0 and an entry score of 5, a null score becomes -5.0, is drawn green and reads
        // -5.0. Otherwise it becomes 0 and reads 0.
        if (entity.getScore() == null) {
            if (this.isFull != null && 0 == this.isFull) {
                entity.setScore(-entity.getEntryScore());
            } else {
                entity.setScore(0f);
            }
        }
        // The values 999, 0 and null all display as 0; any other value is shown through Float's
        // string form.
        tHolder.scoreScaleTv1.setText((entity.getScore() == null || 999 == entity.getScore() || 0 == entity.getScore()) ? "0" : entity.getScore() + "");
    }

    /**
     * Same scoring as setKoufenView but with circular styling and a not-applicable toggle whose
     * label can be overridden by unUseTxt.
     */
    private void setKoufenBuShiYongView(DiscountThirdVH tHolder, IndexEntryInfo entity) {
        tHolder.llPoints.setVisibility(View.VISIBLE);
        tHolder.scoreScaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entity.getFeedbackResultId() != null) {
                    listener.showToast("该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                listener.showScoreChoosePop(entity, tHolder.getAdapterPosition(), entity.getScale() == null ? 0.5f : entity.getScale().floatValue());
            }
        });
        // The styling rule is the same as for the square button, using the circular drawables.
        if (entity.getScore() != null && entity.getScore() == 999) {
            tHolder.scoreScaleTv.setBackgroundResource(R.drawable.maximum_points_cricle_bg);
            tHolder.scoreScaleTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            tHolder.scoreScaleTv.setBackgroundResource(entity.getScore() == null || entity.getScore() == 0 ? R.drawable.maximum_points_yes_cricle_bg : R.drawable.maximum_points_no_cricle_bg);
            tHolder.scoreScaleTv.setTextColor(ContextCompat.getColor(context, entity.getScore() == null || entity.getScore() == 0 ? R.color.color_40D090 : R.color.color_f80000));

        }


        // Falls back to the built-in not-applicable label when no custom text was given.
        tHolder.rbPointsNot.setText(AbStrUtil.isEmpty(unUseTxt) ? "不适用" : unUseTxt);

        // Drops the listener left by whichever entity last used this recycled holder, so the
        // enabled and checked updates below cannot write into that other entity, nor into this one
        // while it is bound. When the entry is locked, no new listener is attached and the toggle
        // stays silent.
        tHolder.rbPointsNot.setOnCheckedChangeListener(null);
        tHolder.rbPointsNot.setEnabled(entity.getFeedbackResultId() == null);
        tHolder.rbPointsNot.setChecked((entity.getScore() != null && 999 == entity.getScore()));

        if (entity.getFeedbackResultId() == null) {
            CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking stores the 999 sentinel. Unchecking clears the score to null, and
                    // the rebind then applies the isFull default below, so the score ends as the
                    // negative entry score or 0.
                    entity.setScore(isChecked ? 999f : null);
                    setEntryState(entity, 2);
                    // Shows 0 at once; the rebind recomputes the text from the stored score
                    // anyway.
                    tHolder.scoreScaleTv.setText("0");

                    notifyItemChanged(tHolder.getAdapterPosition());
                    listener.setCurPosition(entity.getRowNum());
                }
            };
            tHolder.rbPointsNot.setTag(checkedListener);
            tHolder.rbPointsNot.setOnCheckedChangeListener(checkedListener);

        }

        // The default is applied after the toggle state has been set, so a null score leaves the
        // toggle unchecked before it becomes a number.
        if (entity.getScore() == null) {
            if (this.isFull != null && 0 == this.isFull) {
                entity.setScore(-entity.getEntryScore());
            } else {
                entity.setScore(0f);
            }
        }

        tHolder.scoreScaleTv.setText((entity.getScore() == null || 999 == entity.getScore() || 0 == entity.getScore()) ? "0" : entity.getScore() + "");
    }

    private void setShiFouView(DiscountThirdVH tHolder, IndexEntryInfo entity) {

        // Yes/no grid for methods 1 and 15, with yes at index 0 and no at index 1. Method 15
        // reverses the scoring so that no is 1 and yes is 0; otherwise yes earns the full entry
        // score and no earns 0. With method 1 and an entry score of 4, a stored 4 preselects yes.
        // With method 15, a stored 1 preselects no.
        List<ScoreModel> list = new ArrayList<>();
        ScoreModel scoreModel = new ScoreModel("no");
        scoreModel.setName(AbStrUtil.isEmpty(wrongTxt) ? "否" : wrongTxt);
        scoreModel.setScore(entity.getEvaMethod() == 15 ? 1f : 0f);
        ScoreModel scoreModel2 = new ScoreModel("yes");
        scoreModel2.setName(AbStrUtil.isEmpty(rightTxt) ? "是" : rightTxt);
        scoreModel2.setScore(entity.getEvaMethod() != 15 ? entity.getEntryScore() : 0f);
        list.add(scoreModel2);
        list.add(scoreModel);

        setSeletItemAdapter(tHolder.gridView, list, list.size(), entity.getScore(), entity.getEvaMethod(), entity.getEntryType());
        tHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entity.getFeedbackResultId() != null) {
                    ToastUtils.showToast(context, "该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                if (position == 1) {// 否
                    entity.setScore(entity.getEvaMethod() == 15 ? 1f : 0f);
                } else {
                    // For the non-reversed method, choosing yes writes the full entry score,
                    // matching the score that getMorenSelectorPosition treats as yes (any positive
                    // value).
                    entity.setScore(entity.getEvaMethod() == 15 ? 0f : entity.getEntryScore());
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity, 2);
                listener.setCurPosition(entity.getRowNum());
            }
        });
    }

    // ABCD 四档评分
    private void setAbcdView(DiscountThirdVH tHolder, IndexEntryInfo entity) {
        // Fixed scores are 5, 3, 1 and 0, in that order. The four-option branch of
        // getMorenSelectorPosition maps them back to indexes 0 to 3, and any other score, such as
        // 2, selects D.
        tHolder.gridView.setVisibility(View.VISIBLE);
        List<ScoreModel> list = new ArrayList<>();
        ScoreModel scoreModel = new ScoreModel("yes");
        scoreModel.setName("A 5分");
        scoreModel.setScore(5f);
        ScoreModel scoreModel1 = new ScoreModel("no");
        scoreModel1.setName("B 3分");
        scoreModel1.setScore(3f);
        ScoreModel scoreModel2 = new ScoreModel("no");
        scoreModel2.setName("C 1分");
        scoreModel2.setScore(1f);
        ScoreModel scoreModel3 = new ScoreModel("no");
        scoreModel3.setName("D 0分");
        scoreModel3.setScore(0f);
        list.add(scoreModel);
        list.add(scoreModel1);
        list.add(scoreModel2);
        list.add(scoreModel3);

        setSeletItemAdapter(tHolder.gridView, list, list.size(), entity.getScore(), entity.getEvaMethod(), entity.getEntryType());
        tHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entity.getFeedbackResultId() != null) {
                    ToastUtils.showToast(context, "该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                // Grid positions follow list order, so index 0 is A and any index past 2 is D.
                if (position == 0) {
                    entity.setScore(5f);
                } else if (position == 1) {
                    entity.setScore(3f);
                } else if (position == 2) {
                    entity.setScore(1f);
                } else {
                    entity.setScore(0f);
                }
                notifyItemChanged(tHolder.getAdapterPosition());
                setEntryState(entity, 2);
                listener.setCurPosition(entity.getRowNum());

            }
        });
    }

    /**
     * Shared by all grid builders: the options sit in one row with a column per option, 15dp
     * apart. A fresh SeletItemAdapter is built on every bind, so the recycled holder carries no
     * selection from its previous entity.
     */
    public void setSeletItemAdapter(GridView gridView, List<ScoreModel> list, int size, Float score, int evaMethod, int entryType) {
        // Any exception here, including one from the selection lookup, is printed and the grid is
        // left as far as it got.
        try {
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(size);
            gridView.setHorizontalSpacing(AbViewUtil.dp2Px(context, 15));
            SeletItemAdapter selectorAdapter = new SeletItemAdapter(context, list);
            gridView.setAdapter(selectorAdapter);
            // An unscored (null) entry selects no option.
            int position = score == null ? -1 : getMorenSelectorPosition(size, score, evaMethod, entryType);
            selectorAdapter.setList(list);
            selectorAdapter.changeState(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setShiFouBuShiYongView(DiscountThirdVH tHolder, IndexEntryInfo entity) {

        // The three-option grid is ordered no, yes, not applicable. Method 16 reverses the scoring
        // (no is 1, yes is 0), and method 13 swaps the default wording.
        List<ScoreModel> list = new ArrayList<>();
        ScoreModel scoreModel = new ScoreModel("no");
        scoreModel.setName(AbStrUtil.isEmpty(wrongTxt) ? (entity.getEvaMethod() == 13 ? "不通过" : "否") : wrongTxt);
        scoreModel.setScore(entity.getEvaMethod() == 16 ? 1f : 0f);
        ScoreModel scoreModel2 = new ScoreModel("yes");
        // The check is on wrongTxt, not rightTxt, so a custom yes label only shows when a custom
        // no label is also present.
        scoreModel2.setName(!AbStrUtil.isEmpty(wrongTxt) ? rightTxt : (entity.getEvaMethod() == 13 ? "通过" : "是"));
        scoreModel2.setScore(entity.getEvaMethod() == 16 ? 0f : 1f);
        ScoreModel scoreModel3 = new ScoreModel("no_data");
        scoreModel3.setName(!AbStrUtil.isEmpty(wrongTxt) ? unUseTxt : (entity.getEvaMethod() == 13 ? "不存在" : "不适用"));
        // The value 2 is the not-applicable score. The three-option lookup maps any score above 1
        // to index (int)score, so 2 selects this third cell.
        scoreModel3.setScore(2f);
        list.add(scoreModel);
        list.add(scoreModel2);
        list.add(scoreModel3);
        setSeletItemAdapter(tHolder.gridView, list, list.size(), entity.getScore(), entity.getEvaMethod(), entity.getEntryType());
        tHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entity.getFeedbackResultId() != null) {
                    ToastUtils.showToast(context, "该未达成数据已生成到督导本中，不能修改结果！");
                    return;
                }
                // These branches write the same scores the option list above declares for each
                // index, so the rebind preselects the cell that was tapped.
                if (position == 1) {// 是
                    entity.setScore(entity.getEvaMethod() == 16 ? 0f : 1f);
                } else if (position == 0) {
                    entity.setScore(entity.getEvaMethod() == 16 ? 1f : 0f);
                } else {
                    entity.setScore(2f);
                }
                setEntryState(entity, 2);

                notifyItemChanged(tHolder.getAdapterPosition());
                listener.setCurPosition(entity.getRowNum());
            }
        });
    }

    /**
     * Every caller here passes 2, after a user choice on a grid or on the not-applicable toggle.
     */
    private void setEntryState(IndexEntryInfo entity, int state) {
        entity.setState(state);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // View type 0 builds a top header holder and 1 an indicator header holder. Every other
        // type builds an entry holder, but onBindViewHolder fills only type 2.
        switch (viewType) {
            case 1:
                View item2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expandable_header2, parent, false);
                holder = new DiscountSecondVH(item2);
                break;
            case 0:
                View item1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_expandable_header, parent, false);
                holder = new DiscountFirstVH(item1);
                break;

            default:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_entry_list, parent, false);
                holder = new DiscountThirdVH(item);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(int viewType, TreeItem item, RecyclerView.ViewHolder holder) {
        switch (viewType) {
            case 0:// 第一层大标题
                DiscountFirstVH firstVH = (DiscountFirstVH) holder;
                if (item instanceof EntryData) {
                    EntryData entryData = (EntryData) item;
                    firstVH.tv_expandable_header.setText(entryData.getHeader());
                    // The arrow points up (-90) when the header is expanded and down (90) when it
                    // is collapsed.
                    if (entryData.isExpand()) {
                        firstVH.ivState.setRotation(-90);
                    } else {
                        firstVH.ivState.setRotation(90);
                    }

                    // The arrow is hidden only when the header has neither child groups nor direct
                    // entries, since then there is nothing to expand.
                    firstVH.ivState.setVisibility(ListUtils.isEmpty(entryData.getChildren()) && ListUtils.isEmpty(entryData.getEntryInfos()) ? View.GONE : View.VISIBLE);

                }

                firstVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The header toggles its open flag and refreshes every row, not just
                        // itself, so the rows below it are rebuilt.
                        item.setOpen(!item.isExpand());
                        notifyDataSetChanged();
                    }
                });
                break;

            case 1:// 指标项大标题
                DiscountSecondVH tVH = (DiscountSecondVH) holder;
                if (item instanceof Indexlabel) {
                    Indexlabel indexlabel = (Indexlabel) item;
                    tVH.tv_expandable_header.setText(indexlabel.getHeader());
                    if (indexlabel.isExpand()) {
                        tVH.ivState.setRotation(-90);
                    } else {
                        tVH.ivState.setRotation(90);
                    }

                    // Indicator headers check only their children for the arrow.
                    tVH.ivState.setVisibility(ListUtils.isEmpty(indexlabel.getChildren()) ? View.GONE : View.VISIBLE);

                }
                tVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        item.setOpen(!item.isExpand());
                        notifyDataSetChanged();
                    }
                });
                break;
            case 2:// 指标细则
                DiscountThirdVH tHolder = (DiscountThirdVH) holder;
                IndexEntryInfo entity;
                if (item instanceof IndexEntryInfo) {
                    entity = (IndexEntryInfo) item;

                    // The title is the prefix code joined directly to the entry name, rendered
                    // through Html.fromHtml so the font colours apply.
                    String title = entity.getPrefixCode() + entity.getEntryName();
                    String points = "";
                    // Methods 15 and 16 show the bare title. Other methods append a red veto tag
                    // or the entry score in blue, except method 13, which gets no suffix.
                    if (NumUtils.isInNums(entity.getEvaMethod(), 15, 16)) {
                        tHolder.tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(title)));
                    } else {

                        int entryType = entity.getEntryType(); // 1 为否决项
                        if (1 == entryType) {
                            points = "<font color='#FF0909'>(一票否决)</font>";
                        } else {
                            points = "<font color='#26b4ff'>(" + entity.getEntryScore() + "分)</font>";
                        }
                        StringBuffer text = new StringBuffer();
                        text.append(title + " ");
                        if (entity.getEvaMethod() != 13) {
                            text.append(points);
                        }
                        title = text.toString();
                        tHolder.tvName.setText(Html.fromHtml(AbStrUtil.getNotNullStr(title)));
                    }
                    // When a photo is deleted, the listener is told about it. The row is rebound
                    // only when the answer view asks for an update, using the position it was
                    // given at bind time.
                    tHolder.aswerView.setData(entity, holder.getAdapterPosition(), new AswerView.AswerListener() {
                        @Override
                        public void deleteShow(int position, boolean isUpdate) {
                            listener.showDeletePhohto(entity);
                            if (isUpdate) {
                                notifyItemChanged(position);
                            }
                        }
                    });

                    // Hides the add-photo button once 8 or more files are attached; this relies on
                    // getFileObjList never being null.
                    tHolder.tvPhoto.setVisibility(entity.getFileObjList().size() >= 8 ? View.GONE : View.VISIBLE);

                    tHolder.serialTv.setText(entity.getRowNum() + "");
                    // Method 0 has no scoring, so the evaluation row is hidden.
                    if (entity.getEvaMethod() == 0) {
                        tHolder.rlEntry.setVisibility(View.GONE);

                    } else {
                        tHolder.rlEntry.setVisibility(View.VISIBLE);
                    }
                    // Both deduction-limit labels are filled on every bind, whichever layout ends
                    // up visible.
                    tHolder.tvPoints.setText("扣分上限" + entity.getEntryScore() + "分");
                    tHolder.tvPoints1.setText("扣分上限" + entity.getEntryScore() + "分");
                    tHolder.rlEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The evaluation list is parsed once from the JSON in
                            // getEvaluteStadder and cached on the entity. Later taps reuse it
                            // unless it is empty again.
                            if (ListUtils.isEmpty(entity.getEntryEvaluteList())) {
                                entity.setEntryEvaluteList(GsonUtils.getList(entity.getEvaluteStadder(), EntryEvalute.class));
                            }
                            listener.showRemark(entity, entity.getEntryEvaluteList(), tHolder.getAdapterPosition());
                        }
                    });
                    tHolder.tvRemark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ListUtils.isEmpty(entity.getEntryEvaluteList())) {
                                entity.setEntryEvaluteList(GsonUtils.getList(entity.getEvaluteStadder(), EntryEvalute.class));
                            }
                            listener.showRemark(entity, entity.getEntryEvaluteList(), tHolder.getAdapterPosition());
                        }
                    });
                    tHolder.tvPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.showPhohto(entity, tHolder.getAdapterPosition());
                        }
                    });

                    // A veto item ignores the scoring method and always shows the pass/fail grid.
                    // Every score control is hidden first because holders are recycled, so each
                    // branch below shows only its own.
                    tHolder.gridView.setVisibility(View.GONE);
                    tHolder.myJiajianView.setVisibility(View.GONE);
                    tHolder.llPoints.setVisibility(View.GONE);
                    tHolder.llPoints1.setVisibility(View.GONE);
                    // A veto entry (entryType 1) takes the pass/fail grid whatever its evaMethod
                    // is.
                    if (1 == entity.getEntryType()) {// 否决项
                        setFoujueView(tHolder, entity);
                    } else {// 评分项

                        int evaMethod = entity.getEvaMethod();// 评分方式
                        switch (evaMethod) {
                            // Methods 5 and 17 share the square deduction layout.
                            case 5:  // 扣分项
                                tHolder.gridView.setVisibility(View.GONE);
                                setKoufenView(tHolder, entity);
                                break;
                            case 17:  // 扣分项
                                tHolder.gridView.setVisibility(View.GONE);
                                setKoufenView(tHolder, entity);
                                break;
                            // Methods 1 and 15 share the two-option grid; the reverse scoring is
                            // handled inside setShiFouView by checking for method 15.
                            case 1:// 是否项目
                            case 15:// 是否项目 反向
                                tHolder.myJiajianView.setVisibility(View.GONE);
                                tHolder.llPoints.setVisibility(View.GONE);
                                tHolder.llPoints1.setVisibility(View.GONE);
                                setShiFouView(tHolder, entity);
                                break;
                            case 2:// ABCD项目
                                setAbcdView(tHolder, entity);
                                break;
                            // Method 0 shows no score control; everything was already hidden
                            // above.
                            case 0:// 无评分项
                                tHolder.myJiajianView.setVisibility(View.GONE);
                                tHolder.llPoints.setVisibility(View.GONE);
                                tHolder.llPoints1.setVisibility(View.GONE);
                                break;
                            case 3:// 得分项
                            case 10:// 得分项
                                // Methods 3 and 10 share the stepper, and only method 10 shows its
                                // extra text.
                                tHolder.myJiajianView.setVisibility(View.VISIBLE);

                                tHolder.myJiajianView.setTvTextVisibility(evaMethod == 10 ? View.VISIBLE : View.GONE);
                                tHolder.gridView.setVisibility(View.GONE);
                                setDafenView(tHolder, entity);
                                break;
                            // Method 14 uses the circular deduction layout with the not-applicable
                            // toggle.
                            case 14: // 扣分项，可选不适用
                                setKoufenBuShiYongView(tHolder, entity);
                                break;
                            // Every method not listed, including 13 and 16, falls to the
                            // three-option grid.
                            default:// 是否及不适用
                                tHolder.gridView.setVisibility(View.GONE);
                                setShiFouBuShiYongView(tHolder, entity);
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Maps a stored non-null score back to a grid index, choosing the rule by the option count: 2
     * for veto and yes/no grids, 3 for yes/no/not-applicable, and anything else for ABCD. The
     * index must match the option order that each builder uses.
     */
    private int getMorenSelectorPosition(int size, float score, int evalMethod, int entryType) {
        int pos = 0;
        switch (size) {
            case 2:
                // For veto items, any non-zero score selects fail (index 1).
                if (entryType == 1) {// 否决项
                    if (score != 0) {
                        pos = 1;
                    }
                } else {// 非否决
                    // In the reversed methods a positive score is no (index 1); in the others a
                    // score of zero or below is no.
                    if (evalMethod == 15 || evalMethod == 16) {
                        if (score > 0) {
                            pos = 1;
                        }
                    } else {
                        if (!(score > 0)) {
                            pos = 1;
                        }
                    }
                }
                break;

            case 3:
                // With methods 15 and 16, a score in (0, 1] selects index 0 (no, worth 1) and a
                // score of 0 or below selects index 1 (yes). With other methods, a score of 0 or
                // below stays at index 0 (no) and a score in (0, 1] selects index 1 (yes). With
                // any method, a score of 2 selects index 2.
                if (evalMethod == 15 || evalMethod == 16) {
                    if (score > 0) {
                        if (score > 1) {
                            pos = (int) score;
                        } else {
                            pos = 0;
                        }
                    } else {
                        pos = 1;
                    }
                } else {
                    if (score > 0) {
                        if (score > 1) {
                            pos = (int) score;
                        } else {
                            pos = 1;
                        }
                    }
                }

                break;
            // The ABCD grid matches the exact values 5, 3 and 1; every other score selects D
            // (index 3).
            default:
                if (score == 5) {
                    pos = 0;
                } else if (score == 3) {
                    pos = 1;
                } else if (score == 1) {
                    pos = 2;
                } else {
                    pos = 3;
                }
        }

        return pos;
    }

    /**
     * The grouped-adapter hooks return zero or false, and their bind methods do nothing; every row
     * in this class is built by onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getChildLayout(int layoutType) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * Host callbacks for the entry rows. Photo, remark and score-picker calls receive the adapter
     * position so the host can rebind the row. setCurPosition receives the entry's row number
     * instead, and showToast carries the lock message.
     */
    public interface ExpandableAdapterListener {
        void showPhohto(IndexEntryInfo entryInfo, int adapterPosition);

        void showRemark(IndexEntryInfo entryInfo, List<EntryEvalute> entryEvaluteList, int adapterPosition);

        void showDeletePhohto(IndexEntryInfo entryInfo);

        /**
         * The scale is the step size for the picker; callers pass 0.5 when the entity has none.
         */
        void showScoreChoosePop(IndexEntryInfo entryInfo, int adapterPosition, float scale);

        void setCurPosition(int row);

        void showToast(String msg);

    }
}
