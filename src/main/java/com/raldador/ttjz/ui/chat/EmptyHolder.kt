package com.raldador.ttjz.ui.chat

import androidx.recyclerview.widget.RecyclerView
import com.raldador.ttjz.databinding.ItemEmptyBinding

/**
 * Row for a chat type the list doesn't draw: it only holds the empty layout's place.
 */
class EmptyHolder(val binding: ItemEmptyBinding) : RecyclerView.ViewHolder(binding.root)
