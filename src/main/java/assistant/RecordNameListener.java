package assistant;

/**
 * Told when the record-name dialog is closed with its close button (after the dialog is gone).
 */
public interface RecordNameListener {
    void onConfirm();
}
