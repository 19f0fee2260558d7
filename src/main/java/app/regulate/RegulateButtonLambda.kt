package app.regulate
