package com.drarinix.zhangtu.view.scenicandpoicomment;

/**
 * Puts the cursor at the end of the comment once the input is laid out.
 */
class InputPostRunnable implements Runnable {
    final ScenicCommentInput input;

    InputPostRunnable(ScenicCommentInput input) {
        this.input = input;
    }

    @Override
    public void run() {
        input.edit_input.requestFocus();
        input.edit_input.setSelection(input.edit_input.getText().length());
    }
}
