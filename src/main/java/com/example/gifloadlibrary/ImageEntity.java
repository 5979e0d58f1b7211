package com.example.gifloadlibrary;

public class ImageEntity {
	private boolean gif;
	private byte[] bytes;
	private int size;
	
	/**
	 * Always marked as GIF; size is fixed at construction, so bytes must not be null.
	 */
	public ImageEntity(byte[] bytes){
		this.bytes=bytes;
		gif=true;
		size=bytes.length;
	}

    public byte[] getBytes(){
    	return bytes;
    }

    public boolean isGif(){
    	return gif;
    }
    
    public int getSize(){
    	return size;
    }
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    }
}
