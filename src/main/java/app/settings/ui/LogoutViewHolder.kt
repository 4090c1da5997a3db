/*
 * Holds the logout-row binding so the adapter can attach the button click.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLogoutBinding

class LogoutViewHolder(val binding: ItemLogoutBinding) : RecyclerView.ViewHolder(binding.root)
