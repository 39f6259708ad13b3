/*
 * Shows a list of word entries, binding each row of the item_word layout by copying the entry's
 * word, UK phonetic and translation into their text views.
 */
package com.privetix.gmatword.ui.word.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.PackageDetailsData
import com.privetix.gmatword.R

class WordAdapter :QuikRecyclerAdapter<PackageDetailsData.Word>(R.layout.item_word){

    override fun convert(holder: BaseViewHolder, item: PackageDetailsData.Word) {
        holder.setText(R.id.word, item.word)
        holder.setText(R.id.phonetic_uk, item.phonetic_uk)
        holder.setText(R.id.translate, item.translate)
    }
}
