/*
 * The model that the JTable shows: it wraps tableModel and presents its rows in the order of a
 * TableRowSorter, mapping each view row to its model row. A click on a column header cycles that
 * column through ascending, descending and unsorted.
 */
package rdbm;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class TableSorter extends AbstractTableModel implements TableModelListener {
    TableModel tableModel;
    private TableRowSorter<TableModel> rowSorter;

    public TableSorter( TableModel tableModel ) {
        this.tableModel = tableModel;
        rowSorter = new TableRowSorter<TableModel>( tableModel );
        tableModel.addTableModelListener( this );
    }

    public int getRowCount() {
        return tableModel.getRowCount();
    }

    /**
     * The model row shown at view row; the rows that the model loads without telling its listeners
     * are shown in their own order until a sort.
     */
    private int modelIndex( int row ) {
        return rowSorter.getSortKeys().isEmpty() ? row : rowSorter.convertRowIndexToModel( row );
    }

    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    public String getColumnName( int col ) {
        return tableModel.getColumnName( col );
    }

    public Class getColumnClass( int col ) {
        return tableModel.getColumnClass( col );
    }

    public boolean isCellEditable( int row, int col ) {
        return tableModel.isCellEditable( modelIndex( row ), col );
    }

    public Object getValueAt( int row, int col ) {
        return tableModel.getValueAt( modelIndex( row ), col );
    }

    public void setValueAt( Object value, int row, int col ) {
        tableModel.setValueAt( value, modelIndex( row ), col );
    }

    /**
     * A change of one cell outside the sorted column keeps the order and is passed on for its view
     * row; any other change sorts again and refreshes the whole table.
     */
    public void tableChanged( TableModelEvent e ) {
        int row = e.getFirstRow();
        if( e.getType() == TableModelEvent.UPDATE && row >= 0 && row == e.getLastRow()
                && e.getColumn() != TableModelEvent.ALL_COLUMNS && getSortingStatus( e.getColumn() ) == 0 ) {
            row = rowSorter.getSortKeys().isEmpty() ? row : rowSorter.convertRowIndexToView( row );
            fireTableChanged( new TableModelEvent( this, row, row, e.getColumn() ) );
            return;
        }
        rowSorter.allRowsChanged();
        fireTableDataChanged();
    }

    int getSortingStatus( int column ) {
        for( RowSorter.SortKey key : rowSorter.getSortKeys() ) {
            if( key.getColumn() == column )
                return key.getSortOrder() == SortOrder.ASCENDING ? 1 : key.getSortOrder() == SortOrder.DESCENDING ? -1 : 0;
        }
        return 0;
    }

    /**
     * 1 sorts the column ascending, -1 descending, 0 leaves the rows unsorted.
     */
    public void setSortingStatus( int column, int status ) {
        List<RowSorter.SortKey> keys = Collections.emptyList();
        if( status != 0 )
            keys = Collections.singletonList( new RowSorter.SortKey( column, status > 0 ? SortOrder.ASCENDING : SortOrder.DESCENDING ) );
        rowSorter.setSortKeys( keys );
        fireTableDataChanged();
    }

    public void clearSortingState() {
        setSortingStatus( 0, 0 );
    }

    public void setTableHeader( final JTableHeader tableHeader ) {
        tableHeader.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent evt ) {
                int column = tableHeader.getColumnModel().getColumnIndexAtX( evt.getX() );
                if( column == -1 )
                    return;
                column = tableHeader.getColumnModel().getColumn( column ).getModelIndex();
                int status = getSortingStatus( column );
                setSortingStatus( column, status == 0 ? 1 : status == 1 ? -1 : 0 );
            }
        });
    }
}
