/*
 * Shows one login-tip row in a RecyclerView, or none, depending on a visibility flag; getItemCount
 * turns that flag into a count of 1 or 0.
 */
package message.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoginTipBinding

class SingleItemAdapter : RecyclerView.Adapter<SingleItemAdapter.BindingViewHolder>() {
    private var visible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(LoginTipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return if (visible) 1 else 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The item is static; nothing to bind.
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        // A full refresh is used because the count switches between 0 and 1 without any per-item
        // insert or remove notice.
        notifyDataSetChanged()
    }

    class BindingViewHolder(binding: LoginTipBinding) : RecyclerView.ViewHolder(binding.root)
}
