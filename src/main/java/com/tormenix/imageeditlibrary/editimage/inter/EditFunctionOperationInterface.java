package com.tormenix.imageeditlibrary.editimage.inter;

/** An editing layer of the image editor: whether the user is working on it right now. */
public interface EditFunctionOperationInterface {
    Boolean getIsOperation();

    void setIsOperation(boolean isOperation);
}
