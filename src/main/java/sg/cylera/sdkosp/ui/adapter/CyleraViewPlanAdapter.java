/*
 * Binds each CyleraPlanResult row: convert fills the name and a description line, gives the row
 * its own horizontal image adapter over the plan's places, and counts available tickets to decide
 * whether the ticket panel shows. Ticket clicks go to listeners fetched from
 * CyleraSDKUtil.getSDKFunction() at click time, so a listener set or cleared after binding still
 * applies.
 */
package sg.cylera.sdkosp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanImgLayoutBinding;
import sg.cylera.sdkosp.databinding.CyleraRecyclerviewPlanLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraIndex;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraTicketResp;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

/**
 * One row per plan in the plan lists: name, "date · places · budget", the places' images, and the
 * tickets found for it, with "view tickets" and "book now" handed to the host's listeners. The
 * action and grab controls are reported as child clicks.
 */
public class CyleraViewPlanAdapter extends BaseDataBindingAdapter<CyleraPlanResult> {

    public CyleraViewPlanAdapter(@Nullable List<CyleraPlanResult> data) {
        super(R.layout.cylera_recyclerview_plan_layout, data);
    }

    @Override
    protected void convert(DataBindingViewHolder helper, CyleraPlanResult item) {
        CyleraRecyclerviewPlanLayoutBinding binding = (CyleraRecyclerviewPlanLayoutBinding) helper.getBinding();
        // Registers the two ids for the adapter's child-click callback instead of handling them
        // here.
        helper.addOnClickListener(R.id.iv_Action, R.id.linear_grab);
        binding.tvName.setText(item.name);
        // A plan with null places counts as 0.
        int count = item.places == null ? 0 : item.places.size();
        String[] bands = mContext.getResources().getStringArray(R.array.budget_range);
        // A null budget is banded as 0; budgetBand's result indexes the budget_range string array,
        // so it must stay within that array's length.
        float budget = item.budget == null ? 0 : item.budget;
        String band = bands[CyleraPlanUtil.budgetBand(budget)];
        // Fills the cylera_plan_desc format with the formatted trip start, a count such as "5
        // Places", and the band text.
        binding.tvDesc.setText(mContext.getString(R.string.cylera_plan_desc,
                CyleraSDKUtil.formatPlanTime(item.trip_start_time), count + " Places", band));

        List<CyleraPlace> places = item.places == null ? new ArrayList<>() : item.places;
        // A new layout manager and adapter are set on each bind, since the row view may be
        // recycled from another plan.
        binding.recyclerview2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recyclerview2.setAdapter(new BaseDataBindingAdapter<CyleraPlace>(R.layout.cylera_recyclerview_plan_img_layout, places) {
            @Override
            protected void convert(DataBindingViewHolder holder, CyleraPlace place) {
                CyleraImageUtil.getGlide(place.thumbnail).into(((CyleraRecyclerviewPlanImgLayoutBinding) holder.getBinding()).ivCover);
            }
        });

        CyleraTicketResp.DataBean tickets = item.ticketData;
        int available = 0;
        // Missing ticket data or a null ticket list counts as no tickets. Only tickets flagged
        // available are counted: of 3 tickets with 2 available, the row reads "2 tickets
        // available".
        for (CyleraTicketResp.TicketBean ticket : tickets == null || tickets.getTickets() == null
                ? new ArrayList<CyleraTicketResp.TicketBean>() : tickets.getTickets()) {
            available += ticket.available ? 1 : 0;
        }
        boolean hasTickets = available > 0;
        // GONE removes the panel's space for plans with no available ticket.
        binding.linearContainer.setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        if (hasTickets) {
            binding.tvTicket.setText(available + " tickets available");
            binding.tvViewTicket.setOnClickListener(v -> {
                // The host's listener is looked up at click time; with none set the click does
                // nothing.
                if (CyleraSDKUtil.getSDKFunction().getViewTicketClickListener() != null) {
                    CyleraSDKUtil.getSDKFunction().getViewTicketClickListener().onViewTicketButtonClick();
                }
            });
            binding.cardBookNow.setOnClickListener(v -> {
                if (CyleraSDKUtil.getSDKFunction().getMyPlanBookNowListener() != null) {
                    List<CyleraIndex> indices = new ArrayList<>();
                    // Builds the booking list from the places captured at bind time; a place whose
                    // has_ticket is null or false is left out, as Boolean.TRUE.equals treats null
                    // as false.
                    for (CyleraPlace place : places) {
                        if (Boolean.TRUE.equals(place.has_ticket)) {
                            indices.add(place.convertToCyleraIndex());
                        }
                    }
                    CyleraSDKUtil.getSDKFunction().getMyPlanBookNowListener().onBookButtonClick(indices);
                }
            });
        }
    }
}
