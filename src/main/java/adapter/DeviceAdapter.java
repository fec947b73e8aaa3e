package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.yinpage.R;
import com.selviro.yinpage.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.device.listener.DeviceListObserver;
import binding.ItemDeviceBinding;

/**
 * Adapter of the paired-device grid: one item_device row per DeviceListItem. A tap on a row runs
 * the device-click action (com.youth.banner.adapter.a_2 kind 4) with this adapter and the item;
 * that action reaches the list screen through itemCallback.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

    public final int viewType;

    public DeviceListObserver itemCallback;

    public DeviceListObserver actionCallback;

    private final ArrayList<DeviceListItem> items = new ArrayList<>();

    public DeviceAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Replaces the shown devices with these; null shows none.
     */
    public void setItems(List<DeviceListItem> devices) {
        items.clear();
        if (devices != null) {
            items.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public DeviceListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new Holder(new ItemDeviceBinding(view));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DeviceListItem item = items.get(position);
        holder.binding.setItem(item);
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(new com.youth.banner.adapter.a_2(this, 4, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ItemDeviceBinding binding;

        public Holder(ItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
