/*
 * Shows one row per PackageCateBean, each with a title, a header image chosen by adapter position,
 * and a nested three-column grid of that category's word packs. Tapping a pack in the grid opens
 * WordPackageDetailActivity with that pack's name, id and number and the category's plan id.
 */
package com.privetix.gmatword.ui.word.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.word.PackageCateBean;
import com.privetix.gmatword.R;
import com.privetix.gmatword.ui.word.WordPackageDetailActivity;

public class ChoosePackAdapter extends BaseQuickAdapter<PackageCateBean, BaseViewHolder>{
	
	public ChoosePackAdapter( ) {
		super(R.layout.item_word_pack_layout_head);
	}
	
	@Override
	protected void convert(@NonNull BaseViewHolder helper, PackageCateBean item) {
		helper.setText(R.id.itemTitle, item.getPlanName());
		RecyclerView rv = helper.getView(R.id.itemPackRv);
		ImageView iv = helper.getView(R.id.itemIv);
		
		// Positions 1 to 3 get their own header image. Position 0 and any position past 3 share
		// word_pack_head_1, so the row at position 5 repeats the first image.
		switch (helper.getAdapterPosition()) {
			case 1:
				iv.setImageResource(R.mipmap.word_pack_head_2);
				break;
			case 2:
				iv.setImageResource(R.mipmap.word_pack_head_3);
				break;
			case 3:
				iv.setImageResource(R.mipmap.word_pack_head_4);
				break;
			default:
				iv.setImageResource(R.mipmap.word_pack_head_1);
				break;
		}
		
		// A new inner adapter and layout manager are built on every bind, including when a
		// recycled row is rebound.
		ChoosePackItemAdapter adapter = new ChoosePackItemAdapter();
		rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
		rv.setAdapter(adapter);
		adapter.setList(item.getInfo());
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick( @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position ) {
				// position indexes the same getInfo() list that was given to the inner adapter, so
				// it picks the tapped pack. The final true is passed on unchanged.
				WordPackageDetailActivity.show(getContext(), item.getInfo().get(position).getName(),item.getInfo().get(position).getId(),item.getPlanId(),item.getInfo().get(position).getNumber(),true);
			}
		});
	}
}
