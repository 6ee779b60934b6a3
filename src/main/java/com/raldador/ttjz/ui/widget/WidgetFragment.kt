/*
 * Lists the widget kinds of one size (read from the fragment arguments) that the stored
 * "widgetList" JSON contains. It keeps only the ids that belong to that size and feeds them to a
 * WidgetDetailAdapter. An empty result shows a default group instead of the list. The list is
 * built once in onCreateView and rebuilt on every onResume. The host activity becomes the
 * adapter's listener only when it implements WidgetListener.
 */
package com.raldador.ttjz.ui.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.ttjz.databinding.LayoutMineWidgetBinding
import com.raldador.ttjz.utils.Configs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private const val TYPE_PARAM = "type"

class WidgetFragment : Fragment() {
    private var type: Int = 0
    private var mListener: WidgetListener? = null
    private var adapter: WidgetDetailAdapter? = null
    private var isCreated: Boolean = false
    private lateinit var binding: LayoutMineWidgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the size stays 0, which means small.
        arguments?.let {
            type = it.getInt(TYPE_PARAM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without the container, and the caller attaches the returned root.
        binding = LayoutMineWidgetBinding.inflate(layoutInflater)
        val rootView = binding.root
        initView(rootView)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCreated = true
    }

    fun initView(view: View) {
        // The adapter receives mListener as it is now. onAttach has already run, so it is the host
        // activity or null.
        adapter = WidgetDetailAdapter(requireActivity(), type, mListener)
        // A missing stored string makes Gson return null, which falls back to an empty list.
        val type0List = Gson().fromJson<ArrayList<Int>?>(Configs.instance.decodeString("widgetList"), object : TypeToken<ArrayList<Int>>() {}.type) ?: ArrayList()
        val finalArr = ArrayList<Int>()
        for (item in type0List) {
            // JSON null entries come through as null elements and are skipped.
            if (item != null) {
                // The filter keeps stored order and duplicates. For example, stored [1,2,5,10,2]
                // with type 0 gives [2,10,2].
                if (type == 0 && (item == 2 || item == 3 || item == 10)) {
                    finalArr.add(item)
                } else if (type == 1 && (item == 1 || item == 4 || item == 7 || item == 9)) {
                    finalArr.add(item)
                } else if (type == 2 && (item == 5 || item == 6 || item == 8)) {
                    finalArr.add(item)
                }
            }
        }
        adapter?.myList = finalArr
        binding.dayRecycler.adapter = adapter
        // The list never scrolls by itself and lays out all of its rows.
        binding.dayRecycler.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The two views swap visibility, so exactly one of the list and the default group shows.
        binding.dayRecycler.visibility = if (finalArr.size > 0) View.VISIBLE else View.GONE
        binding.defaultGroup.visibility = if (finalArr.size > 0) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // This repeats initView's filtering so that changes saved while the fragment was away
        // appear on return. On first start it runs right after initView.
        val type0List = Gson().fromJson<ArrayList<Int>?>(Configs.instance.decodeString("widgetList"), object : TypeToken<ArrayList<Int>>() {}.type) ?: ArrayList()
        val finalArr = ArrayList<Int>()
        for (item in type0List) {
            if (item != null) {
                if (type == 0 && (item == 2 || item == 3 || item == 10)) {
                    finalArr.add(item)
                } else if (type == 1 && (item == 1 || item == 4 || item == 7 || item == 9)) {
                    finalArr.add(item)
                } else if (type == 2 && (item == 5 || item == 6 || item == 8)) {
                    finalArr.add(item)
                }
            }
        }
        adapter?.myList = finalArr
        // A full refresh is needed because myList was replaced with a new list.
        adapter?.notifyDataSetChanged()
        binding.dayRecycler.visibility = if (finalArr.size > 0) View.VISIBLE else View.GONE
        binding.defaultGroup.visibility = if (finalArr.size > 0) View.GONE else View.VISIBLE
    }

    interface WidgetListener {
        fun onClick(type: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements WidgetListener receives the adapter's full-list callback.
        if (context is WidgetListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // This clears only the fragment's reference. An adapter that was already built keeps the
        // listener it was given.
        mListener = null
    }

    companion object {
        /**
         * The size is stored in arguments so it is restored when the system recreates the
         * fragment.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            WidgetFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_PARAM, type)
                }
            }
    }
}
