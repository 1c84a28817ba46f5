package com.obteria.macyandlarry.attach;

/**
 * Ignores the uploaded URL and always continues with the followUp given at construction.
 */
class FixedFollowUp implements c.d.aa<String, c.c_2<?>> {
    private final c.c_2 followUp;
    final AttachUploader uploader;

    FixedFollowUp(AttachUploader uploader,c.c_2 followUp) {
        this.uploader = uploader;
        this.followUp = followUp;
    }

    @Override
    public c.c_2<?> a(String url) {
        return followUp;
    }

}
