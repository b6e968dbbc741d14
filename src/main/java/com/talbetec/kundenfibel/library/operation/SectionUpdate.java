package com.talbetec.kundenfibel.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Persisted with its target's id; no logic for it is in this code.
 */
@DatabaseTable(tableName = "section_update")
public class SectionUpdate extends Operation<Void>
{
    @DatabaseField
    private String _targetId;

    /**
     * No-arg constructor for the ORM. The operation is always state-changing.
     */
    SectionUpdate()
    {
        super(true);
    }

    @Override
    public void doWork()
    {
    }
}
