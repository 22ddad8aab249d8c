/*
 * Loads the call records of one imported file from CdrDatabase and lists them in a RecyclerView,
 * narrowed by number or alias, call type and date range. The adapter holds the same mutable list
 * that applyFilter refills, so each filter pass clears it, refills it and then notifies the
 * adapter. Tapping a row opens a note dialog that reads and writes notes through the same
 * database. Export writes only the rows currently shown to CSV and offers them through a share
 * chooser.
 */
package com.elrelio.secure

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrelio.secure.databinding.ActivityCdrGridBinding

/**
 * CDR Grid — इम्पोर्ट की गई फ़ाइल के रिकॉर्ड्स स्क्रॉल/फ़िल्टर लिस्ट में।
 * फ़िल्टर: B-party/टारगेट नंबर, नाम(alias), कॉल-प्रकार, तारीख-सीमा।
 * हर रो पर नोट जोड़ें (फ़ाइल-स्कोप्ड R-नोट्स)। फ़िल्टर्ड सेट = CSV एक्सपोर्ट।
 */
class CdrGridActivity : BaseActivity() {

    private lateinit var binding: ActivityCdrGridBinding
    private lateinit var db: CdrDatabase
    /**
     * Full record set for the file, loaded once in onCreate; filtering never changes it.
     */
    private var all: List<CdrRecord> = emptyList()
    /**
     * RowAdapter keeps a reference to this list, so it is cleared and refilled in place and never
     * replaced.
     */
    private val shown = mutableListOf<CdrRecord>()
    /**
     * Stays -1 when the intent lacks the extra; then no records load, and any note is saved with
     * -1.
     */
    private var fileId = -1L
    private lateinit var adapter: RowAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCdrGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        db = CdrDatabase(this)
        fileId = intent.getLongExtra("fileId", -1L)
        // A missing id or any database exception gives an empty grid instead of a crash.
        all = try { if (fileId >= 0) db.records(fileId) else emptyList() } catch (e: Exception) { emptyList() }

        adapter = RowAdapter(shown)
        binding.rvGrid.layoutManager = LinearLayoutManager(this)
        binding.rvGrid.adapter = adapter
        // Runs once with empty fields, so every record shows at first; it must follow the adapter
        // setup because it notifies the adapter.
        applyFilter()

        binding.btnGApply.setOnClickListener { applyFilter() }
        binding.btnGExport.setOnClickListener { exportFiltered() }
    }

    private fun applyFilter() {
        val num = binding.etGN.text.toString().trim()
        val type = binding.etGType.text.toString().trim().lowercase()
        val from = binding.etGFrom.text.toString().trim()
        val to = binding.etGTo.text.toString().trim()
        val aliasMap = AliasStore.all(this)

        shown.clear()
        for (r in all) {
            // नंबर या नाम (alias) से फ़िल्टर
            if (num.isNotEmpty()) {
                // Substring match on either number or on the alias stored for either number, e.g.
                // "987" keeps a row whose B-party is 9876543210; aliases are reread on every pass.
                val keep = r.bPartyNo.contains(num) || r.targetNo.contains(num) ||
                    aliasMap[r.bPartyNo]?.contains(num) == true || aliasMap[r.targetNo]?.contains(num) == true
                if (!keep) continue
            }
            // Case-insensitive substring match, so part of the type text is enough.
            if (type.isNotEmpty() && !r.callType.lowercase().contains(type)) continue
            // तारीख रेंज (लेक्सिकल तुलना)
            if (from.isNotEmpty() && r.date.isNotEmpty() && r.date < from) continue
            if (to.isNotEmpty() && r.date.isNotEmpty() && r.date > to) continue
            shown.add(r)
        }
        adapter.notifyDataSetChanged()
        binding.tvGCount.text = "दिख रहे: ${shown.size} / ${all.size}"
    }

    private fun rowText(r: CdrRecord): String =
        "${r.date} ${r.time}  ${r.targetNo}→${r.bPartyNo}  ${r.duration}s  ${r.callType}"

    private fun noteDialog(r: CdrRecord) {
        val input = EditText(this).apply { hint = "इस कॉल पर नोट" }
        // मौजूदा नोट दिखाएँ (इसी B-party+time के लिए)
        val existing = try {
            // Finds the first saved note whose text starts with "B-party @ dateTime", matched only
            // by number and time, not by file.
            db.listRNotes().firstOrNull { it.second.startsWith("${r.bPartyNo} @ ${r.dateTime}") }?.second
        } catch (e: Exception) { null }
        AlertDialog.Builder(this)
            .setTitle("🔖 ${r.bPartyNo} @ ${r.dateTime}")
            .setMessage(existing?.let { "मौजूदा नोट: $it\n\nनया नोट लिखें:" } ?: "इस कॉल पर नोट लिखें")
            .setView(input)
            .setPositiveButton("सेव") { _, _ ->
                val txt = input.text.toString().trim()
                // Blank or whitespace-only input saves nothing.
                if (txt.isNotEmpty()) { db.addRNote(fileId, r.bPartyNo, r.dateTime, txt)
                    Toast.makeText(this, "नोट सेव", Toast.LENGTH_SHORT).show() }
            }
            .setNegativeButton("बंद", null)
            .show()
    }

    private fun exportFiltered() {
        if (shown.isEmpty()) { Toast.makeText(this, "कोई रिकॉर्ड नहीं", Toast.LENGTH_SHORT).show(); return }
        // The millisecond timestamp gives each export its own file name.
        val file = CdrExporter.exportCsv(this, shown, "cdr_grid_${System.currentTimeMillis()}.csv")
        try {
            // The authority must match the FileProvider declared as package name plus
            // ".fileprovider"; any failure here ends in the toast below.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"; putExtra(Intent.EXTRA_STREAM, uri); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(send, "साझा करें"))
        } catch (e: Exception) { Toast.makeText(this, "export विफल", Toast.LENGTH_SHORT).show() }
    }

    /**
     * Inner class so that rows can call rowText and noteDialog of the activity.
     */
    inner class RowAdapter(private val data: List<CdrRecord>) :
        RecyclerView.Adapter<RowAdapter.VH>() {

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tv: TextView = v.findViewById(R.id.tvRow)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_cdr_row, parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) {
            val r = data[position]
            holder.tv.text = rowText(r)
            // The listener is rebound on every bind, so a recycled view opens the dialog for its
            // current record.
            holder.tv.setOnClickListener { noteDialog(r) }
        }
        override fun getItemCount() = data.size
    }
}
